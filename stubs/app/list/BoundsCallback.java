// Stand-in for RecyclerView's view bounds check callback: the parent's and children's edges
// along the layout axis.
package app.list;

import android.view.View;

public interface BoundsCallback {
    int getParentStart();

    int getParentEnd();

    View getChildAt(int index);

    int getChildStart(View child);

    int getChildEnd(View child);
}
