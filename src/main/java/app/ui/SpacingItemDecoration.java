/*
 * Adds a one-dp gap on the left, right and bottom of every item, and on top only for position 0,
 * so neighbouring items share one gap instead of doubling it.
 */
package app.ui;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.platform.AppHelpers;


public final class SpacingItemDecoration extends RecyclerView.ItemDecoration {
    public final int spacingPx = AppHelpers.dpToPx(1.0f);

    @Override
    public final void getItemOffsets(Rect rect, View view, RecyclerView recyclerView) {
        rect.left = this.spacingPx;
        rect.right = this.spacingPx;
        rect.bottom = this.spacingPx;
        recyclerView.getClass();
        // A view with no holder counts as position -1 and gets no top gap.
        RecyclerView.ViewHolder holder = RecyclerView.I(view);
        // Only the first item gets top spacing
        if ((holder != null ? holder.getPosition() : -1) == 0) {
            rect.top = this.spacingPx;
        } else {
            rect.top = 0;
        }
    }
}
