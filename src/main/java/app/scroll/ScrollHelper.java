package app.scroll;

import android.view.View;

/**
 * Scrolls a view and moves the focus to one of its items, found by tag.
 */
public final class ScrollHelper {
    public final View view;

    public ScrollHelper(View view) {
        this.view = view;
    }

    public void scrollBy(int x, int y) {
        this.view.scrollBy(x, y);
    }

    public void focusItem(String tag) {
        View item = this.view.findViewWithTag(tag);
        if (item != null) {
            item.requestFocus();
        }
    }
}
