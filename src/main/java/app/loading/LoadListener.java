package app.loading;

import app.ui.holder.TypedArrayWrapper;

/**
 * Gets a list that finished loading, grouped by day, with the tag of the load that made it.
 */
public interface LoadListener {
    void onDataLoaded(long tag, TypedArrayWrapper grouped);
}
