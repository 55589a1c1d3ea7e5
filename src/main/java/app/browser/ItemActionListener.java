/*
 * Receives row clicks, long clicks and menu-button clicks from TrackAdapter, each with the adapter
 * position captured at bind time.
 */
package app.browser;

import android.view.View;

import app.browser.ui.TrackViewHolder;

public interface ItemActionListener {
    void onItemButtonClick(View view, int i);

    void onItemClick(TrackViewHolder trackViewHolder, int i);

    boolean onItemLongClick(TrackViewHolder trackViewHolder, int i);
}
