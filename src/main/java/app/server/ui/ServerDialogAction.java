/*
 * Runs one of two server-screen actions picked by actionId: 0 finishes the activity, and any other
 * value builds an options dialog whose entries each carry a ServerMenuHandler with the item id
 * that handler switches on.
 */
package app.server.ui;

import app.billing.BillingManager;
import app.ui.holder.TypedArrayWrapper;
import app.util.AppUtils;

import com.jallatro.filetransferapp.R;
import com.jallatro.filetransferapp.server.ServerUI.ServerActivity;

import app.callback.Callback;

/**
 * Callback for the server screen: closes it or opens its options menu,
 * depending on the action id.
 */
public final class ServerDialogAction implements Callback {
    public final int actionId;
    public final ServerActivity activity;

    public ServerDialogAction(ServerActivity activity, int actionId) {
        this.actionId = actionId;
        this.activity = activity;
    }

    @Override
    public final void invoke() {
        ServerActivity activity = this.activity;
        switch (actionId) {
            case 0:
                activity.finish();
                return;
            default:
                // Ids 0 to 3 map to permissions, settings, rate and help in ServerMenuHandler, and
                // its default branch serves id 4.
                TypedArrayWrapper holder = new TypedArrayWrapper(activity);
                holder.addOption(R.string.permissions, null, new ServerMenuHandler(activity, 0));
                holder.addOption(R.string.settings, null, new ServerMenuHandler(activity, 1));
                holder.addOption(R.string.rate_it, null, new ServerMenuHandler(activity, 2));
                holder.addOption(R.string.help, null, new ServerMenuHandler(activity, 3));
                // Throws NullPointerException here if the billing singleton is null, before any
                // dialog is shown.
                BillingManager.instance.getClass();
                // The "remove ads" option is only offered while ads are still shown
                if (!AppUtils.getBooleanPref("ad_free")) {
                    holder.addOption(R.string.remove_ads, null, new ServerMenuHandler(activity, 4));
                }
                holder.showDialog();
                return;
        }
    }
}
