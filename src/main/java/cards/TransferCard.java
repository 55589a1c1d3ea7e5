/*
 * Builds a vertical card with centred text for a FileInfo and places it inside a given container.
 * The constructor only creates the views; build fills them, adds the card and centres it after
 * layout; applyTheme sets only colours, so it can run again on its own.
 */
package cards;

import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.devices.FileInfo;
import app.platform.AppHelpers;

import base.BaseActivity;

/**
 * The card of this device in the middle of the send and receive screens: its name and, when
 * known, the address other devices reach it at. Tapping the card runs the listener set on button.
 */
public final class TransferCard {
    public final BaseActivity activity;
    public final FileInfo info;
    public final ViewGroup container;
    public final LinearLayout button;
    public final TextView nameView;
    public final TextView addressView;

    public TransferCard(BaseActivity activity, FileInfo info, ViewGroup container) {
        this.activity = activity;
        this.info = info;
        this.container = container;
        LinearLayout card = new LinearLayout(activity);
        card.setOrientation(LinearLayout.VERTICAL);
        card.setGravity(Gravity.CENTER);
        // 20 dp is converted to pixels for the current screen density and applied to all four
        // sides.
        int padding = AppHelpers.dpToPx(20.0f);
        card.setPadding(padding, padding, padding, padding);
        this.button = card;
        this.nameView = new TextView(activity);
        this.nameView.setGravity(Gravity.CENTER);
        this.addressView = new TextView(activity);
        this.addressView.setGravity(Gravity.CENTER);
    }

    // fills the card and puts it in the middle of the container
    public final void build() {
        FileInfo info = this.info;
        this.nameView.setText(info.name);
        // The name is four sp larger than the app's base text size, while the address line uses
        // the base size itself.
        this.nameView.setTextSize(TypedValue.COMPLEX_UNIT_SP, AppHelpers.getBaseTextSize() + 4);
        this.button.addView(this.nameView);
        // The address line, written as ip:port, is added only when ip is non-empty, so a card
        // without one holds just the name.
        if (!info.ip.equals("")) {
            this.addressView.setText(info.ip + ":" + info.port);
            this.addressView.setTextSize(TypedValue.COMPLEX_UNIT_SP, AppHelpers.getBaseTextSize());
            this.button.addView(this.addressView);
        }
        this.button.setEnabled(info.enabled);
        // INVISIBLE rather than GONE, so a hidden card still keeps its space in the container.
        this.button.setVisibility(info.hidden ? View.INVISIBLE : View.VISIBLE);
        this.container.addView(this.button, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        final LinearLayout card = this.button;
        final ViewGroup parent = this.container;
        // Posted so that it runs after layout, when both sizes are known; it shifts the card by
        // half the spare space, e.g. a 1000 px wide container and a 400 px wide card give a shift
        // of 300 px.
        card.post(new Runnable() {
            @Override
            public void run() {
                card.setTranslationX((parent.getWidth() - card.getWidth()) / 2.0f);
                card.setTranslationY((parent.getHeight() - card.getHeight()) / 2.0f);
            }
        });
        // applyTheme also colours the address view even when build did not add it to the card.
        applyTheme();
    }

    // colours for the current theme
    public final void applyTheme() {
        int accent = helpers.AppUtils.getAccentColor();
        this.button.setBackgroundDrawable(utils.AppUtils.createRectDrawable(accent, false));
        this.nameView.setTextColor(helpers.AppUtils.getSurfaceColor());
        this.addressView.setTextColor(helpers.AppUtils.getSurfaceColor());
    }
}
