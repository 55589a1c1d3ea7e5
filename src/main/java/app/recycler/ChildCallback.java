package app.recycler;

import androidx.recyclerview.widget.RecyclerView;

/**
 * The list whose children a child helper (TypedArrayWrapper kind 2) adds, hides and detaches.
 */
public final class ChildCallback {
    public final RecyclerView recyclerView;

    public ChildCallback(RecyclerView recyclerView) {
        this.recyclerView = recyclerView;
    }
}
