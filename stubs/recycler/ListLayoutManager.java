// Stand-in for RecyclerView.LayoutManager as the scrollbar helper sees it: its child count and
// the adapter position of a child view.
package recycler;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public abstract class ListLayoutManager {
    public abstract int getChildCount();

    public static int getPosition(View child) {
        RecyclerView.ViewHolder holder = RecyclerView.I(child);
        return holder == null ? -1 : holder.getPosition();
    }
}
