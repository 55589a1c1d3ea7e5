// Stand-in for AndroidX RecyclerView's callback from its adapter-update helper: applies the
// update ops to the list. Only the members the code calls.
package l0;

import androidx.recyclerview.widget.RecyclerView;

public class x_2 {
    public final RecyclerView a;

    public x_2(RecyclerView a) {
        this.a = a;
    }

    // An op reached the layout: the rows are placed again
    public void a(a_2 op) {
        a.requestLayout();
    }

    // Items from start changed
    public void c(int start, int count) {
        a.requestLayout();
    }

    // Items were inserted at start
    public void d(int start, int count) {
        a.x0 = true;
        a.requestLayout();
    }

    // An item moved
    public void e(int from, int to) {
        a.x0 = true;
        a.requestLayout();
    }
}
