/*
 * Carries out one option of the server screen's menu, picked by itemId: 0 shows troubleshooting
 * text in a confirm dialog, 1 opens the settings activity, 2 logs an event and calls C_2.V, 3
 * calls C_2.c, and any other id calls C_2.b0.
 */
package app.server.ui;

import android.content.Intent;

import app.util.AppUtils;
import app.platform.AppHelpers;
import app.core.ByteBuf;

import com.jallatro.filetransferapp.R;
import com.jallatro.filetransferapp.activities.SettingsActivity;
import com.jallatro.filetransferapp.server.ServerUI.ServerActivity;
import com.google.android.gms.internal.play_billing.C_2;

import app.provider.ProviderSlot;

import app.actions.ActionCallback;

/**
 * Handles the options of the server screen's menu, chosen by the item id.
 */
public final class ServerMenuHandler implements ActionCallback {
    public final int itemId;
    public final ServerActivity activity;

    public ServerMenuHandler(ServerActivity activity, int itemId) {
        this.itemId = itemId;
        this.activity = activity;
    }

    @Override
    public final void onAction() {
        ServerActivity activity = this.activity;
        switch (itemId) {
            case 0:
                ServerActivity activity2 = this.activity;
                AppUtils.logEvent("ServerView_troubleshooting");
                // The troubleshooting text is picked by the app's language
                String language = activity2.getString(R.string.language);
                // "Spanish" gives troubleshooting_es.txt and "Russian" gives
                // troubleshooting_ru.txt, while any other value, for example "French", falls back
                // to troubleshooting_en.txt.
                ByteBuf loadAssetData = AppUtils.readAsset(language.equals("Spanish") ? "troubleshooting_es.txt" : language.equals("Russian") ? "troubleshooting_ru.txt" : "troubleshooting_en.txt");
                // When readAsset returns null no dialog is shown, though the event was already
                // logged; otherwise the bytes are decoded as UTF-8 for the dialog body.
                if (loadAssetData != null) {
                    AppHelpers.showConfirmDialog(activity2, "", loadAssetData.decode(ByteBuf.UTF_8), null, null, new ProviderSlot(3));
                    return;
                }
                return;
            case 1:
                activity.startActivity(new Intent(activity, SettingsActivity.class));
                return;
            case 2:
                AppUtils.logEvent("ServerView_rateIt");
                C_2.V(activity);
                return;
            case 3:
                C_2.c(activity);
                return;
            default:
                C_2.b0(activity);
                return;
        }
    }
}
