package app.devices;

import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import app.platform.AppHelpers;

import com.jallatro.filetransferapp.device_to_device.send.SendActivity;

/**
 * One found device on the send screen: a round label with its name, filled once it was picked.
 */
public final class DeviceNode {
    // diameter of a device in dp
    public static final float SIZE_DP = 90.0f;

    public final FileInfo info;
    public final ViewGroup container;
    public final TextView view;
    public final int size;
    public boolean selected = false;

    public DeviceNode(SendActivity activity, FileInfo info, ViewGroup container) {
        this.info = info;
        this.container = container;
        this.size = AppHelpers.dpToPx(SIZE_DP);
        TextView label = new TextView(activity);
        label.setGravity(Gravity.CENTER);
        label.setMaxLines(2);
        label.setTextSize(TypedValue.COMPLEX_UNIT_SP, AppHelpers.getBaseTextSize());
        label.setText(info.name);
        this.view = label;
        refresh();
    }

    // adds the label to the screen
    public final void show() {
        this.container.addView(this.view, new ViewGroup.LayoutParams(this.size, this.size));
        this.view.setVisibility(View.VISIBLE);
    }

    // draws the label for the current theme and selection
    public final void refresh() {
        int accent = helpers.AppUtils.getAccentColor();
        this.view.setTextColor(this.selected ? helpers.AppUtils.getSurfaceColor() : helpers.AppUtils.getTextColor());
        this.view.setBackgroundDrawable(utils.AppUtils.createOvalDrawable(accent, !this.selected));
    }
}
