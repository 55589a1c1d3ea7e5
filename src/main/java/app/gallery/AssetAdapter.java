/*
 * Binds the items list of a SelectionState to RecyclerView cells. Each bind sets the name text,
 * with a smaller size for long names, and hides the overlay. It also tags the thumbnail with the
 * item's timestamp, starts a background UiTask for that thumbnail and sets a click dispatcher for
 * the item. selection must be set before the adapter is used, because both counting and binding
 * read it directly.
 */
package app.gallery;

import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import app.core.DispatchClickListener;
import app.files.source.FileItem;
import app.files.source.UiTask;
import app.handlers.MultiCallback;
import app.holders.AssetViewHolder;
import app.platform.AppHelpers;
import androidx.recyclerview.widget.RecyclerView;
import app.views.GalleryViews;

public final class AssetAdapter extends RecyclerView.Adapter {
    public GalleryViews recycler;
    public SelectionState selection;

    @Override
    public final int getItemCount() {
        // The count follows selection.items, so code that replaces that list, as reloadAssets
        // does, must call notifyDataSetChanged afterwards.
        return this.selection.items.size();
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        AssetViewHolder viewHolder = (AssetViewHolder) holder;
        FileItem item;
        SelectionState selection = this.selection;
        // A position outside 0..size-1 gives a null item; valid positions read straight from the
        // list.
        if (position >= 0) {
            if (position < selection.items.size()) {
                item = (FileItem) selection.items.get(position);
            } else {
                item = null;
            }
        } else {
            selection.getClass();
            item = null;
        }
        String name = item.getName();
        TextView title = viewHolder.titleView;
        title.setText(name);
        int textSize = AppHelpers.getBaseTextSize();
        // Names longer than 20 characters are drawn 2 sp smaller, so with a base of 14 a
        // 25-character name gets 12.
        title.setTextSize(TypedValue.COMPLEX_UNIT_SP, name.length() >= 15 && name.length() > 20 ? textSize - 2 : textSize);
        title.setTextColor(helpers.AppUtils.getOnSurfaceColor());
        // Holders are reused, so the overlay is reset to GONE on every bind.
        viewHolder.overlayView.setVisibility(View.GONE);
        // MultiCallback gets code 10 together with the holder and the item, and the background
        // task reports through it.
        MultiCallback callback = new MultiCallback(viewHolder, 10, item);
        long timestamp = item.timestamp;
        Long time = timestamp;
        ImageView thumbnail = viewHolder.thumbnailView;
        // Holders are reused, so the tag records which item's timestamp the view was last bound
        // to; the UiTask receives the same timestamp.
        thumbnail.setTag(time);
        AppHelpers.runInBackground(new UiTask(item, thumbnail, timestamp, callback));
        // The listener is replaced on every bind, so a reused cell always dispatches its current
        // item with code 2.
        thumbnail.setOnClickListener(new DispatchClickListener(this, 2, item));
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Asset cell layout resource
        View view = LayoutInflater.from(parent.getContext()).inflate(2131492906, parent, false);
        return new AssetViewHolder(view);
    }

}
