/*
 * Binds FileEntry rows into RecyclerView track rows. onCreateViewHolder inflates a row sized by
 * getItemHeight. onBindViewHolder fills the check state, title, subtitle and size text, then wires
 * row, long-press and menu listeners that forward to the ItemActionListener. When
 * settings.isEnabled() is true, rows show audio metadata and no size. Otherwise they show the
 * name, modified date and size, with unknown sizes fetched by DurationTask.
 */
package app.browser;

import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import app.browser.ui.TrackViewHolder;
import base.BaseActivity;
import app.files.model.AudioMetadata;
import app.files.model.FileEntry;
import app.log.Logger2;
import app.platform.AppHelpers;
import app.util.AppUtils;

import com.jallatro.filetransferapp.R;
import com.google.android.gms.internal.ads.uF;

import java.util.ArrayList;

import androidx.recyclerview.widget.RecyclerView;

public final class TrackAdapter extends RecyclerView.Adapter {
    public final BaseActivity owner;
    public ItemActionListener listener;
    public ArrayList tracks = new ArrayList();
    public boolean hideButtons = false;
    public Logger2 settings = Logger2.getInstance();

    public TrackAdapter(BaseActivity baseActivity) {
        this.owner = baseActivity;
    }

    /**
     * Picks the row height from screen offsetX bands: below 6.5 gives 65dp, 6.5 to 7.3 gives 70dp,
     * above 7.3 up to 8.8 gives 90dp, and above 8.8 gives 110dp. For example, 8.0 gives 90dp and
     * exactly 7.3 gives 70dp.
     */
    public static int getItemHeight() {
        if (AppHelpers.getScreenInfo().offsetX < 6.5d) {
            return AppHelpers.dpToPx(65.0f);
        }
        if (AppHelpers.getScreenInfo().offsetX > 7.3d) {
            if (AppHelpers.getScreenInfo().offsetX > 8.8d) {
                return AppHelpers.dpToPx(110.0f);
            }
            return AppHelpers.dpToPx(90.0f);
        }
        return AppHelpers.dpToPx(70.0f);
    }

    @Override // RecyclerView.Adapter
    public final int getItemCount() {
        return this.tracks.size();
    }

    @Override // RecyclerView.Adapter
    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        TrackViewHolder trackViewHolder = (TrackViewHolder) viewHolder;
        FileEntry fileEntry = (FileEntry) this.tracks.get(i);
        trackViewHolder.setChecked(fileEntry.selected);
        String str = fileEntry.path;
        // The path tag is set before any size task is queued, because DurationTask compares its
        // path against this tag to drop results for a recycled row.
        trackViewHolder.artView.setTag(str);
        if (fileEntry.directory || this.settings.isEnabled()) {
            trackViewHolder.setDurationText("");
        } else {
            long size = fileEntry.size;
            // A positive size is shown at once. A size of zero or less queues a DurationTask,
            // whose main-thread step fills the text later.
            if (size > 0) {
                trackViewHolder.setDurationText(size >= 0 ? AppUtils.formatFileSize(size) : "");
            } else {
                AppHelpers.runInBackground(new DurationTask(fileEntry, str, trackViewHolder));
            }
        }
        if (this.settings.isEnabled()) {
            AudioMetadata trackMetadata = AppUtils.getTrackMetadata(fileEntry);
            String displayTitle = trackMetadata.getDisplayTitle();
            TextView textView = trackViewHolder.titleView;
            textView.setText(displayTitle);
            textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, AppHelpers.getBaseTextSize());
            String str2 = trackMetadata.artist;
            // An empty artist string is shown as <unknown artist>.
            if (str2.equals("")) {
                str2 = "<unknown artist>";
            }
            trackViewHolder.setSubtitle(str2);
        } else {
            String name = fileEntry.getName();
            TextView textView2 = trackViewHolder.titleView;
            textView2.setText(name);
            textView2.setTextSize(TypedValue.COMPLEX_UNIT_SP, AppHelpers.getBaseTextSize());
            trackViewHolder.setSubtitle(fileEntry.getModifiedDate());
        }
        trackViewHolder.bind(this.owner, fileEntry, str);
        // Listeners are recreated on every bind so each one carries the current position i. Kind 0
        // serves the row and kind 1 the menu container.
        trackViewHolder.root.setOnClickListener(new ItemClickListener(this, trackViewHolder, i, 0));
        trackViewHolder.root.setOnLongClickListener(new ItemLongClickListener(this, trackViewHolder, i));
        trackViewHolder.menuContainer.setOnClickListener(new ItemClickListener(this, trackViewHolder, i, 1));
        // Visibility is set in both branches because a recycled holder keeps the state from its
        // previous bind.
        if (this.hideButtons) {
            trackViewHolder.menuContainer.setVisibility(View.GONE);
        } else {
            trackViewHolder.menuContainer.setVisibility(View.VISIBLE);
        }
    }

    @Override // RecyclerView.Adapter
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View inflate = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.file_track_item, viewGroup, false);
        // The height is forced on the inflated layout params, so every row uses getItemHeight
        // rather than the height from the layout file.
        inflate.getLayoutParams().height = getItemHeight();
        TrackViewHolder trackViewHolder = new TrackViewHolder(inflate);
        trackViewHolder.root = (ViewGroup) inflate.findViewById(R.id.track_root);
        trackViewHolder.titleView = (TextView) inflate.findViewById(R.id.track_title);
        trackViewHolder.artistView = (TextView) inflate.findViewById(R.id.artist_view);
        trackViewHolder.durationView = (TextView) inflate.findViewById(R.id.track_duration);
        trackViewHolder.artView = (ImageView) inflate.findViewById(R.id.track_art);
        trackViewHolder.menuIcon = (ImageView) inflate.findViewById(R.id.menu_icon);
        trackViewHolder.menuContainer = (ViewGroup) inflate.findViewById(R.id.menu_container);
        // The same value from uF.f() is applied as both height and width of the menu icon.
        int f = uF.f();
        trackViewHolder.menuIcon.getLayoutParams().height = f;
        trackViewHolder.menuIcon.getLayoutParams().width = f;
        return trackViewHolder;
    }
}
