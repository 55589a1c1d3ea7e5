package app.selection;

import android.graphics.Bitmap;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.actions.DeferredAction;
import app.core.DispatchClickListener;
import app.core2.CompositeTask;
import app.files.source.MediaFile2;
import app.files.source.UiTask;
import app.handlers.ClickHandler;
import app.holders.AssetViewHolder;
import app.list.ItemHolder;
import app.platform.AppHelpers;
import app.transfer4.ItemPosition;
import app.transfer4.SelectionState;

import com.jallatro.filetransferapp.activities.MainActivity;

import java.util.List;

/**
 * The grouped list whose group headers toggle the selection of a whole group: the photo grid,
 * where each day's section is a header row followed by the day's items. A position is a header
 * when selection.holderCache marks it. task is the grid's controller.
 */
public final class SelectionAdapter extends RecyclerView.Adapter implements DeferredAction {
    public final MainActivity activity;
    public final RecyclerView recyclerView;
    public final SelectionState selection;
    public CompositeTask task;

    public SelectionAdapter(MainActivity activity, RecyclerView recyclerView, SelectionState selection) {
        this.activity = activity;
        this.recyclerView = recyclerView;
        this.selection = selection;
    }

    /**
     * The header row shown for the group, or null when it is not on screen.
     */
    public ItemHolder findHolder(int groupIndex) {
        int position = 0;
        for (int i = 0; i < groupIndex; i++) {
            position += ((List) selection.groups.get(i)).size() + 1;
        }
        RecyclerView.ViewHolder holder = recyclerView.E(position);
        return holder instanceof ItemHolder ? (ItemHolder) holder : null;
    }

    // The sections changed: every row is bound again
    @Override
    public void perform() {
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        // every item plus one header per section
        return selection.counter + selection.groups.size();
    }

    @Override
    public int getItemViewType(int position) {
        return selection.holderCache.get(position) != null ? 1 : 0;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == 1) {
            LinearLayout row = new LinearLayout(parent.getContext());
            row.setOrientation(LinearLayout.HORIZONTAL);
            row.setGravity(Gravity.CENTER_VERTICAL);
            int pad = AppHelpers.dpToPx(8.0f);
            row.setPadding(pad, pad, pad, pad);
            TextView label = new TextView(parent.getContext());
            label.setTextSize(TypedValue.COMPLEX_UNIT_SP, AppHelpers.getBaseTextSize());
            label.setTextColor(helpers.AppUtils.getTextColor());
            row.addView(label, new LinearLayout.LayoutParams(0, -2, 1.0f));
            ImageView check = new ImageView(parent.getContext());
            check.setOnClickListener(new ClickHandler(this, 5));
            row.addView(check, new LinearLayout.LayoutParams(-2, -2));
            row.setLayoutParams(new ViewGroup.MarginLayoutParams(-1, -2));
            return new j1.d_2(row, label, check);
        }
        // cell_asset: thumbnail, name and the selection overlay
        View cell = LayoutInflater.from(parent.getContext()).inflate(2131492906, parent, false);
        return new AssetViewHolder(cell);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ItemPosition at = selection.getPosition(position);
        if (holder instanceof j1.d_2) {
            j1.d_2 header = (j1.d_2) holder;
            int section = at.groupIndex;
            header.r((String) selection.headers.get(section));
            header.setChecked(selection.isGroupFull(section));
            header.u.setTag(section);
            header.u.setVisibility(selection.selectAll ? View.VISIBLE : View.INVISIBLE);
            return;
        }
        AssetViewHolder cell = (AssetViewHolder) holder;
        cell.owner = task;
        MediaFile2 file = (MediaFile2) ((List) selection.groups.get(at.groupIndex)).get(at.childIndex);
        cell.titleView.setVisibility(View.GONE);
        cell.overlayView.setVisibility(file.selected ? View.VISIBLE : View.GONE);
        ImageView thumbnail = cell.thumbnailView;
        long key = position;
        // A recycled cell carries another position's tag, so a late thumbnail is dropped
        thumbnail.setTag(key);
        thumbnail.setImageBitmap(null);
        AppHelpers.runInBackground(() -> {
            Bitmap bitmap = helpers.AppUtils.loadFileThumbnail(file);
            AppHelpers.runOnMainThreadDelayed(0, new UiTask(thumbnail, key, bitmap, file));
        });
        thumbnail.setOnClickListener(new DispatchClickListener(cell, 3, at));
    }
}
