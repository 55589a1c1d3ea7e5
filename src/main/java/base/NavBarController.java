package base;

import android.content.Intent;
import android.view.View;
import android.widget.Button;

import app.browser.FileBrowserController;
import app.core2.CompositeTask;
import app.gallery.GalleryController;
import app.gallery.SelectionState;
import app.transfer.session.TransferServer;
import app.transfer4.TransferIndex;
import app.ui.MenuActionListener;
import app.ui.actions.GalleryLaunchAction;
import app.util.AppUtils;
import media.PendingBatch;
import screens.MainController;

import com.jallatro.filetransferapp.R;
import com.jallatro.filetransferapp.activities.MainActivity;
import com.jallatro.filetransferapp.device_to_device.send.SendActivity;
import com.jallatro.filetransferapp.server.ServerUI.ServerActivity;
import com.google.android.gms.internal.ads.f2_2;
import com.google.android.gms.internal.ads.kd;

import java.util.ArrayList;

/**
 * The main screen's bottom bar: wifiButton sends the selected files to a computer's browser (with
 * none selected it opens the computer screen for uploads), sendButton sends them to another
 * phone (with none selected it opens the photos to choose from).
 */
public final class NavBarController implements View.OnClickListener {
    public Object container;
    public MainController controller;
    public Object wifiButton;
    public Object sendButton;

    // In select mode the send label shows how many items are selected; colors follow the theme.
    public final void refresh() {
        f2_2 sections = (f2_2) this.controller.sections;
        int count = sections != null && this.controller.selecting ? sections.selectedCount : 0;
        String label = this.controller.activity.getString(R.string.label_send);
        ((Button) this.sendButton).setText(count > 0 ? label + " (" + count + ")" : label);
        ((View) this.container).setBackgroundColor(helpers.AppUtils.getSurfaceColor());
        ((Button) this.sendButton).setTextColor(helpers.AppUtils.getAccentColor());
        ((Button) this.wifiButton).setTextColor(helpers.AppUtils.getAccentColor());
    }

    @Override
    public final void onClick(View view) {
        MainActivity activity = this.controller.activity;
        f2_2 sections = (f2_2) this.controller.sections;
        GalleryController gallery = (GalleryController) sections.c;
        FileBrowserController browser = (FileBrowserController) sections.d;
        // The gallery's selected photos and videos, or else the browser's selected entries.
        ArrayList files = new ArrayList();
        ArrayList dirs = new ArrayList();
        if (((SelectionState) gallery.dateModifiedColumn).selectModeActive) {
            CompositeTask grid = (CompositeTask) ((CompositeTask) gallery.sizeColumn).holder;
            files.addAll(((TransferIndex) grid.target).transferData.selectedItems);
        } else if (browser.state.selectMode) {
            dirs.addAll(browser.state.getSelectedList());
        }
        boolean none = files.isEmpty() && dirs.isEmpty();
        if (view.equals(this.wifiButton)) {
            if (none) {
                new GalleryLaunchAction(activity, 1).onAction();
                return;
            }
            AppUtils.logEvent("MainView_Send_To_Computer");
            start(activity, files, dirs, ServerActivity.class);
        } else if (view.equals(this.sendButton)) {
            if (none) {
                new MenuActionListener((kd) sections.f, 2).invoke();
                return;
            }
            AppUtils.logEvent("MainView_Send_To_Device");
            start(activity, files, dirs, SendActivity.class);
        }
    }

    // The files travel to the transfer screen through PendingBatch.
    public static void start(MainActivity activity, ArrayList files, ArrayList dirs, Class screen) {
        PendingBatch.pendingFiles = files;
        PendingBatch.pendingDirs = dirs;
        PendingBatch.pendingPrefix = "";
        utils.AppUtils.maybeShowAdForActivity(activity);
        TransferServer.INSTANCE.setCancelled(true);
        activity.startActivity(new Intent(activity, screen));
    }
}
