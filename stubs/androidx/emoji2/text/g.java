// Stand-in for two library internals that share one class: EmojiCompat's font configuration (its
// metadata loader in b) and RecyclerView's OrientationHelper (edges of child views and the space
// they are laid out in, along the list's orientation).
package androidx.emoji2.text;

import android.view.View;
import android.view.ViewGroup;

public class g {
    // the metadata loader of the emoji font configuration
    public Object b;
    // the list the helper measures, and whether it scrolls vertically
    public final View container;
    public final boolean vertical;

    public g(Object loader) {
        this.b = loader;
        this.container = null;
        this.vertical = true;
    }

    public g(View container, boolean vertical) {
        this.container = container;
        this.vertical = vertical;
    }

    // end edge of the child, including its margin
    public int b(View child) {
        ViewGroup.MarginLayoutParams params = margins(child);
        return vertical ? child.getBottom() + params.bottomMargin : child.getRight() + params.rightMargin;
    }

    // start edge of the child, including its margin
    public int e(View child) {
        ViewGroup.MarginLayoutParams params = margins(child);
        return vertical ? child.getTop() - params.topMargin : child.getLeft() - params.leftMargin;
    }

    // start of the laid-out space, after padding
    public int k() {
        return vertical ? container.getPaddingTop() : container.getPaddingLeft();
    }

    // size of the laid-out space, without padding
    public int l() {
        return vertical ? container.getHeight() - container.getPaddingTop() - container.getPaddingBottom()
                : container.getWidth() - container.getPaddingLeft() - container.getPaddingRight();
    }

    private static ViewGroup.MarginLayoutParams margins(View child) {
        ViewGroup.LayoutParams params = child.getLayoutParams();
        return params instanceof ViewGroup.MarginLayoutParams ? (ViewGroup.MarginLayoutParams) params
                : new ViewGroup.MarginLayoutParams(0, 0);
    }
}
