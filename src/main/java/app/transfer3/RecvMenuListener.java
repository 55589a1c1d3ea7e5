/*
 * With id 0 the listener closes the receiver activity. Any other id builds a dialog of options,
 * each wired to a RecvDialogListener whose id picks the action run when that option is chosen.
 */
package app.transfer3;

import app.callback.Callback;
import app.ui.holder.TypedArrayWrapper;

import com.jallatro.filetransferapp.R;
import com.jallatro.filetransferapp.device_to_device.receive.RecvActivity;

/** Listener that closes the receiver or shows its menu. */
public final class RecvMenuListener implements Callback {
    public final RecvActivity activity;
    public final int id;
    public RecvMenuListener(final RecvActivity activity, final int id) {
        this.id = id;
        this.activity = activity;
    }

    @Override
    public final void invoke() {
        switch(id){
            case 0:
                activity.finish();
                break;
            default:
                // Each option pairs a label with a RecvDialogListener id: help is 2, theme 3,
                // rating 4, news 5 and ad removal 0.
                TypedArrayWrapper adBuilder = new TypedArrayWrapper(activity);
                adBuilder.addOption(
                        R.string.alertmessage_help_now,
                        null,
                        new RecvDialogListener(activity,2));
                // Offers the mode opposite to the current one: with isDarkMode set the light label
                // is shown, otherwise the dark one.
                int theme = app.util.AppUtils.getBooleanPref("isDarkMode") ? R.string.alertmessage_recv_light : R.string.alertmessage_recv_dark;
                adBuilder.addOption(
                        theme,
                        null,
                        new RecvDialogListener(activity,3));
                adBuilder.addOption(
                        R.string.alertmessage_rate_us_now,
                        null,
                        new RecvDialogListener(activity,4));
                adBuilder.addOption(
                        R.string.alertmessage_whats_new,
                        null,
                        new RecvDialogListener(activity,5));
                // The ad removal option is added only while the ad_free preference is false, and
                // it comes after the other four.
                if (!app.util.AppUtils.getBooleanPref("ad_free")) {
                    adBuilder.addOption(
                            R.string.alertmessage_recv_cancel_ad,
                            null,
                            new RecvDialogListener(activity, 0));
                }
                adBuilder.showDialog();
                break;
        }
    }
}
