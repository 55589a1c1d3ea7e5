package app.holders;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.core2.CompositeTask;

import com.jallatro.filetransferapp.R;

/**
 * One cell of the gallery's album list: its cover, name and the overlay drawn over it. owner is
 * the grid the cell belongs to when it shows an asset.
 */
public final class AssetViewHolder extends RecyclerView.ViewHolder {
    public final ImageView thumbnailView;
    public final TextView titleView;
    public final View overlayView;
    public CompositeTask owner;

    public AssetViewHolder(View view) {
        super(view);
        this.thumbnailView = (ImageView) view.findViewById(R.id.asset_thumbnail);
        this.titleView = (TextView) view.findViewById(R.id.asset_title);
        this.overlayView = view.findViewById(R.id.asset_overlay);
    }
}
