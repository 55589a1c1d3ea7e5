/*
 * Supplies the list rows of the item picker. Each row shows one string from items, and the row at
 * selectedIndex shows a check icon. A click hands the row's position to an ItemClickListener,
 * which returns it to the picker screen. Rows are sized from the screen metrics, so their height
 * does not depend on orientation.
 */
package app.ui.actions;

import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.jallatro.filetransferapp.App;
import com.jallatro.filetransferapp.R;
import com.jallatro.filetransferapp.activities.SelectItemActivity;

import java.util.ArrayList;

import helpers.AppUtils;
import app.platform.AppHelpers;
import callbacks.ResultCallback;

public final class ItemAdapter extends RecyclerView.Adapter {
    public SelectItemActivity activity;
    public ArrayList<String> items;
    public ResultCallback host;
    /**
     * Position of the checked row; a value outside 0 to items.size()-1 leaves every row unchecked.
     */
    public int selectedIndex;

    @Override
    public int getItemCount() {
        return this.items.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int i) {
        ItemViewHolder itemViewHolder = (ItemViewHolder) holder;
        itemViewHolder.label.setText(this.items.get(i));
        // A new listener is made on each bind because a recycled holder may now show a different
        // position.
        itemViewHolder.label.setOnClickListener(new ItemClickListener(this, i));
        // Visibility is set on every bind because a recycled holder could still show the icon from
        // its previous row.
        itemViewHolder.checkIcon.setVisibility(this.selectedIndex == i ? 0 : 8);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View inflate = this.activity.getLayoutInflater().inflate(2131492929, viewGroup, false);
        ViewGroup.LayoutParams layoutParams = inflate.getLayoutParams();
        WindowManager windowManager = (WindowManager) App.instance.getApplicationContext().getSystemService("window");
        DisplayMetrics displayMetrics = new DisplayMetrics();
        windowManager.getDefaultDisplay().getMetrics(displayMetrics);
        float height = displayMetrics.heightPixels;
        WindowManager widthWindowManager = (WindowManager) App.instance.getApplicationContext().getSystemService("window");
        DisplayMetrics widthMetrics = new DisplayMetrics();
        widthWindowManager.getDefaultDisplay().getMetrics(widthMetrics);
        // Each row takes a tenth of the longer screen side
        layoutParams.height = ((int) Math.max(height, widthMetrics.widthPixels)) / 10;
        ItemViewHolder itemViewHolder = new ItemViewHolder(inflate);
        itemViewHolder.label = (TextView) inflate.findViewById(R.id.item_label);
        itemViewHolder.checkIcon = (ImageView) inflate.findViewById(R.id.check_icon);
        itemViewHolder.label.setTextColor(AppUtils.getOnSurfaceColor());
        // Two above the base text size.
        itemViewHolder.label.setTextSize(TypedValue.COMPLEX_UNIT_SP, AppHelpers.getBaseTextSize() + 2);
        itemViewHolder.checkIcon.setColorFilter(AppUtils.getAccentColor());
        itemViewHolder.checkIcon.setVisibility(View.GONE);
        return itemViewHolder;
    }
}
