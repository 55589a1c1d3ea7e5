/*
 * Starts a receive flow from the gallery view: kind 1 opens the server screen in upload-only mode,
 * and any other kind opens the device-to-device receive screen. Both paths log an analytics event,
 * may show an ad, and set the shared transfer server's cancelled flag before the new activity
 * starts.
 */
package app.ui.actions;

import android.content.Intent;

import com.jallatro.filetransferapp.activities.MainActivity;
import com.jallatro.filetransferapp.device_to_device.receive.RecvActivity;
import com.jallatro.filetransferapp.server.ServerUI.ServerActivity;

import app.actions.ActionCallback;
import app.transfer.session.TransferServer;
import app.util.AppUtils;

public final class GalleryLaunchAction implements ActionCallback {
    public final int kind;
    public final MainActivity target;

    public GalleryLaunchAction(MainActivity mainActivity, int i) {
        this.kind = i;
        this.target = mainActivity;
    }

    private void launchUpload() {
        AppUtils.logEvent("GalleryView_Receive_From_Computer");
        MainActivity context = this.target;
        utils.AppUtils.maybeShowAdForActivity(context);
        Intent intent = new Intent(context, ServerActivity.class);
        // The flag is set before startActivity, so the server state is already marked cancelled
        // when the next screen begins.
        TransferServer.INSTANCE.setCancelled(true);
        intent.putExtra("justToUpload", true);
        context.startActivity(intent);
    }

    private void launchReceive() {
        AppUtils.logEvent("GalleryView_Receive_From_Device");
        MainActivity context = this.target;
        utils.AppUtils.maybeShowAdForActivity(context);
        Intent intent = new Intent(context, RecvActivity.class);
        TransferServer.INSTANCE.setCancelled(true);
        context.startActivity(intent);
    }

    @Override
    public void onAction() {
        switch (this.kind) {
            case 1:
                launchUpload();
                return;
            default:
                // The default covers kind 0 and every value other than 1.
                launchReceive();
                return;
        }
    }
}
