// Stand-in for AndroidX LinearLayoutManager: lays a RecyclerView's rows out one after another,
// downwards (orientation 1) or across (orientation 0), and tells which rows are in view. Only the
// members the app calls, under the (renamed) names it calls them by.
package androidx.recyclerview.widget;

public class LinearLayoutManager extends RecyclerView.LayoutManager {
    final int orientation;

    public LinearLayoutManager(int orientation) {
        this.orientation = orientation;
    }

    @Override
    protected boolean isVertical() {
        return orientation == 1;
    }

    @Override
    protected void layoutChildren() {
        fillRows(1);
    }

    /** Adapter position of the first row in view, or -1 when none is. */
    public int K0() {
        return firstVisible;
    }

    /** Adapter position of the last row in view, or -1 when none is. */
    public int L0() {
        return lastVisible;
    }
}
