// Stand-in for RecyclerView.State: the item count of the list being laid out.
package recycler;

public final class ListState {
    public int itemCount;

    public int getItemCount() {
        return itemCount;
    }
}
