// Stand-in for Material's CarouselLayoutManager: lays a RecyclerView's items out side by side
// across the screen. Only the members the app calls, under the (renamed) names it calls them by.
package com.google.android.material.carousel;

import androidx.recyclerview.widget.RecyclerView;

public class CarouselLayoutManager extends RecyclerView.LayoutManager {
    @Override
    protected boolean isVertical() {
        return false;
    }

    @Override
    protected void layoutChildren() {
        fillRows(1);
    }

    /** Works the item sizes out again once the list's size changed. */
    public void l0() {
        requestLayout();
    }
}
