/*
 * Callback for the send screen whose mode picks its action: mode 0 finishes the activity, and any
 * other mode opens an options dialog. Each option carries a SendCallback with its own code, which
 * tells the activity which action to run.
 */
package app.netsend;

import app.billing.BillingManager;
import app.callback.Callback;
import app.ui.holder.TypedArrayWrapper;
import app.util.AppUtils;
import com.jallatro.filetransferapp.device_to_device.send.SendActivity;
import com.google.android.gms.internal.ads.f2_2;

public final class SendExitAction implements Callback {
    public final int mode;
    public final SendActivity activity;

    public SendExitAction(SendActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public final void invoke() {
        switch (mode) {
            case 0: {
                f2_2 adsHolder = SendActivity.sharedAdsHolder;
                activity.finish();
                return;
            }
            default: {
                f2_2 adsHolder = SendActivity.sharedAdsHolder;

                // Options are added in display order, each SendCallback with a different code.
                TypedArrayWrapper selection = new TypedArrayWrapper(activity);

                selection.addOption(
                        2131820803,
                        null,
                        new SendCallback(activity, 4)
                );

                boolean isDark = AppUtils.getBooleanPref("isDarkMode");
                // The second option's label changes with the dark-mode preference, but its action
                // code stays 5.
                selection.addOption(
                        isDark ? 2131820830 : 2131820706,
                        null,
                        new SendCallback(activity, 5)
                );

                selection.addOption(
                        2131821085,
                        null,
                        new SendCallback(activity, 6)
                );

                selection.addOption(
                        2131820577,
                        null,
                        new SendCallback(activity, 7)
                );

                BillingManager.instance.getClass();
                // The code-1 option is added last and only while the ad_free preference is false,
                // so ad-free users see four options instead of five.
                if (!AppUtils.getBooleanPref("ad_free")) {
                    selection.addOption(
                            2131821097,
                            null,
                            new SendCallback(activity, 1)
                    );
                }

                selection.showDialog();
                return;
            }
        }
    }
}
