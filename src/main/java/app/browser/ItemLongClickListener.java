/*
 * Forwards a long press on a track row to the adapter's listener, with the position captured when
 * the row was bound.
 */
package app.browser;

import android.view.View;

import app.browser.ui.TrackViewHolder;

public final class ItemLongClickListener implements View.OnLongClickListener {
    public final TrackAdapter adapter;
    public final TrackViewHolder holder;
    public final int position;

    public ItemLongClickListener(TrackAdapter trackAdapter, TrackViewHolder trackViewHolder, int i) {
        this.adapter = trackAdapter;
        this.holder = trackViewHolder;
        this.position = i;
    }

    @Override // android.view.View.OnLongClickListener
    public final boolean onLongClick(View view) {
        this.adapter.listener.onItemLongClick(this.holder, this.position);
        // The listener's boolean is ignored. Returning true consumes the long press, so Android
        // does not also deliver a click.
        return true;
    }
}
