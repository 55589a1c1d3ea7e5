// Stand-in for AndroidX GridLayoutManager: lays a RecyclerView's items out downwards in rows of
// spanCount equal cells. Only the members the app calls, under the names it calls them by.
package androidx.recyclerview.widget;

public class GridLayoutManager extends LinearLayoutManager {
    final int spanCount;

    public GridLayoutManager(int spanCount) {
        super(1);
        this.spanCount = spanCount;
    }

    @Override
    protected void layoutChildren() {
        fillRows(spanCount);
    }
}
