/*
 * Forwards a click on a track row to the adapter's listener. Kind 0 is the row itself; any other
 * kind is the menu button, and for it the holder's menu icon is passed as the view.
 */
package app.browser;

import android.view.View;

import app.browser.ui.TrackViewHolder;

public final class ItemClickListener implements View.OnClickListener {
    public final int kind;
    public final TrackAdapter adapter;
    public final TrackViewHolder holder;
    public final int position;

    public ItemClickListener(TrackAdapter trackAdapter, TrackViewHolder trackViewHolder, int i, int i2) {
        this.kind = i2;
        this.adapter = trackAdapter;
        this.holder = trackViewHolder;
        this.position = i;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        // The listener is read at click time, so replacing adapter.listener also affects rows that
        // are already bound.
        switch (this.kind) {
            case 0:
                this.adapter.listener.onItemClick(this.holder, this.position);
                return;
            default:
                this.adapter.listener.onItemButtonClick(this.holder.menuIcon, this.position);
                return;
        }
    }
}
