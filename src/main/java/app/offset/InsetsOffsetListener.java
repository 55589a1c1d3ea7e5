package app.offset;

import L.p_2;
import L.t0;

import android.view.View;

public final class InsetsOffsetListener implements p_2 {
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
    public t0 x(View view, t0 insets) {
        int topInset = insets.a.f(7).b;
        View targetView = this.view;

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

        return insets;
    }
}
