/*
 * Handles the two buttons of the ad-free offer screen. Kind 0 logs a buy event and passes the
 * activity to C_2.b0. Other kinds record that the offer was skipped and close the screen.
 */
package app.ui.actions;

import android.view.View;

import com.jallatro.filetransferapp.activities.PremiumOfferActivity;
import com.google.android.gms.internal.play_billing.C_2;

import app.util.AppUtils;

public final class PremiumOfferClickListener implements View.OnClickListener {
    public final int kind;
    public final PremiumOfferActivity target;

    public PremiumOfferClickListener(PremiumOfferActivity premiumOfferActivity, int i) {
        this.kind = i;
        this.target = premiumOfferActivity;
    }

    @Override
    public void onClick(View view) {
        PremiumOfferActivity activity = this.target;
        switch (this.kind) {
            case 0:
                AppUtils.logEvent("AdFreeOffer_Buy");
                C_2.b0(activity);
                return;
            default:
                // The AdFree_Skip preference is written before finish, so the skip is recorded
                // even though the screen then closes.
                AppUtils.putBooleanPref("AdFree_Skip", true);
                AppUtils.logEvent("AdFreeOffer_Skip");
                activity.finish();
                return;
        }
    }
}
