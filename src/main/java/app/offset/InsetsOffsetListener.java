/*
 * Window-insets listener that makes room for the top inset on one view. It sets the view's height
 * to offsetTop plus that inset when offsetTop is not negative. It always sets the top padding to
 * offsetLeft plus the inset.
 */
package app.offset;

import app.insets.InsetsListener;
import app.insets.WindowInsetsWrapper;

import android.view.View;

public final class InsetsOffsetListener implements InsetsListener {
    public final View view;
    public int offsetTop;
    public int offsetLeft;

    public InsetsOffsetListener(View view) {
        this.view = view;
    }

    public InsetsOffsetListener(View view, int offsetTop, int offsetLeft) {
        this.view = view;
        this.offsetTop = offsetTop;
        this.offsetLeft = offsetLeft;
    }

    @Override
    public WindowInsetsWrapper applyWindowInsets(View view, WindowInsetsWrapper insets) {
        int topInset = insets.impl.getInsets(7).top;
        View targetView = this.view;

        // For example, offsetTop 56 with an inset of 24 gives a height of 80; an offsetTop of -1
        // leaves the height unchanged.
        if (this.offsetTop >= 0) {
            targetView.getLayoutParams().height = this.offsetTop + topInset;
            targetView.setLayoutParams(targetView.getLayoutParams());
        }

        targetView.setPadding(
                targetView.getPaddingLeft(),
                this.offsetLeft + topInset,
                targetView.getPaddingRight(),
                targetView.getPaddingBottom()
        );

        // The insets are returned as received, not consumed.
        return insets;
    }
}
