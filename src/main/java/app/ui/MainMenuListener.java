/*
 * Handles one menu action chosen by actionId. Id 1 opens SettingsActivity. Id 2 logs a rate event
 * and calls C_2.V. Id 3 calls C_2.c. Any other id logs a remove-ads event and calls C_2.b0. Each
 * of these casts the owner's e field to MainActivity. forwardItem passes a file entry to d on the
 * owner's f field, cast to kd.
 */
package app.ui;

import android.content.Intent;

import com.jallatro.filetransferapp.activities.MainActivity;
import com.jallatro.filetransferapp.activities.SettingsActivity;
import com.google.android.gms.internal.ads.f2_2;
import com.google.android.gms.internal.ads.kd;
import com.google.android.gms.internal.play_billing.C_2;

import app.files.model.FileEntry;
import app.util.AppUtils;

import app.actions.ActionCallback;

public final class MainMenuListener implements ActionCallback {
    public final int actionId;
    public final f2_2 activity;

    public MainMenuListener(f2_2 activity, int actionId) {
        this.actionId = actionId;
        this.activity = activity;
    }

    @Override
    public void onAction() {
        switch (this.actionId) {
            case 1:
                MainActivity mainActivity = (MainActivity) this.activity.e;
                mainActivity.startActivity(new Intent(mainActivity, SettingsActivity.class));
                return;
            case 2:
                f2_2 rateOwner = this.activity;
                // getClass() here only forces a NullPointerException when the owner is null,
                // before the event is logged.
                rateOwner.getClass();
                AppUtils.logEvent("MainView_rateIt");
                C_2.V((MainActivity) rateOwner.e);
                return;
            case 3:
                C_2.c((MainActivity) this.activity.e);
                return;
            default:
                f2_2 removeAdsOwner = this.activity;
                removeAdsOwner.getClass();
                AppUtils.logEvent("MainView_removeAds");
                C_2.b0((MainActivity) removeAdsOwner.e);
                return;
        }
    }

    public void forwardItem(FileEntry fileEntry) {
        ((kd) this.activity.f).d(fileEntry);
    }
}
