// Stand-in for AndroidX CoordinatorLayout: a frame that places each child by its layout gravity.
// Only the members the app calls, under the (renamed) names it calls them by.
package androidx.coordinatorlayout.widget;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;

public class CoordinatorLayout extends FrameLayout {
    public CoordinatorLayout(Context context) {
        super(context);
    }

    public CoordinatorLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CoordinatorLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /** Lays out one child inside the padding, by its gravity (top start when it has none). */
    public void q(View child, int layoutDirection) {
        LayoutParams params = (LayoutParams) child.getLayoutParams();
        Rect parent = new Rect(getPaddingLeft() + params.leftMargin, getPaddingTop() + params.topMargin,
                getWidth() - getPaddingRight() - params.rightMargin,
                getHeight() - getPaddingBottom() - params.bottomMargin);
        int gravity = params.gravity == -1 ? Gravity.TOP | Gravity.START : params.gravity;
        Rect out = new Rect();
        Gravity.apply(gravity, child.getMeasuredWidth(), child.getMeasuredHeight(), parent, out, layoutDirection);
        child.layout(out.left, out.top, out.right, out.bottom);
    }
}
