/*
 * Returns the clicked row's position to the picker screen as the ind extra and closes it; nothing
 * happens if the adapter has no host.
 */
package app.ui.actions;

import android.content.Intent;
import android.view.View;

import com.jallatro.filetransferapp.activities.SelectItemActivity;

import callbacks.ResultCallback;

public final class ItemClickListener implements View.OnClickListener {
    public final ItemAdapter adapter;
    public final int position;

    public ItemClickListener(ItemAdapter itemAdapter, int i) {
        this.adapter = itemAdapter;
        this.position = i;
    }

    @Override
    public void onClick(View view) {
        ResultCallback host = this.adapter.host;
        if (host != null) {
            // The host's owner must be the SelectItemActivity, or this cast throws.
            SelectItemActivity selectItemActivity = (SelectItemActivity) host.owner;
            int i = this.position;
            Intent intent = new Intent();
            intent.putExtra("ind", i);
            selectItemActivity.setResult(0, intent);
            selectItemActivity.finish();
        }
    }
}
