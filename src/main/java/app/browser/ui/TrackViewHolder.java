package app.browser.ui;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.files.model.FileEntry;
import app.platform.AppHelpers;
import app.tasks.TaskRunnable;
import base.BaseActivity;

/**
 * One row of the file and track lists (R.layout.file_track_item); TrackAdapter fills the views
 * after inflating.
 */
public final class TrackViewHolder extends RecyclerView.ViewHolder {
    public ViewGroup root;
    public TextView titleView;
    public TextView artistView;
    public TextView durationView;
    public ImageView artView;
    public ImageView menuIcon;
    public ViewGroup menuContainer;

    public TrackViewHolder(View view) {
        super(view);
    }

    // A selected row is drawn on a light shade of the accent color.
    public final void setChecked(boolean checked) {
        this.root.setBackgroundColor(checked ? (helpers.AppUtils.getAccentColor() & 0x00FFFFFF) | 0x40000000 : 0);
    }

    public final void setDurationText(String text) {
        this.durationView.setText(text);
    }

    public final void setSubtitle(String text) {
        this.artistView.setText(text);
    }

    /**
     * Colors the texts for the theme and shows the entry's icon; a thumbnail, where the entry may
     * have one, replaces it once loaded in the background.
     */
    public final void bind(BaseActivity owner, FileEntry entry, String path) {
        this.titleView.setTextColor(helpers.AppUtils.getOnSurfaceColor());
        this.artistView.setTextColor(helpers.AppUtils.getHintColor());
        this.durationView.setTextColor(helpers.AppUtils.getHintColor());
        this.menuIcon.setColorFilter(helpers.AppUtils.getOnSurfaceColor());
        if (AppHelpers.setMediaIcon(this.artView, entry).c) {
            AppHelpers.runInBackground(new TaskRunnable(entry, 26, this.artView));
        }
    }
}
