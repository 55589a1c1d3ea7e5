/*
 * Binds a browser controller, a list of entries and an action code, and routes its two callback
 * entry points by that code. With code 1, onAction starts a zip of the entries. With code 2 it
 * unzips the first entry on the task executor, and with code 4 it moves the entries to the public
 * directory. Any other code passes the entries to tn.u. With code 0, onResult opens a delete
 * confirmation. With any other code it records the move-suggestion preferences and then either
 * moves the entries or shows a message dialog.
 */
package app.browser;

import app.archive2.UnzipTask;
import app.archive2.ZipManager;
import app.actions.ActionCallback;
import app.core.ResultCallback;
import app.files.model.FileEntry;
import app.net.ConnectivityUtils;
import app.platform.AppHelpers;
import app.provider.ProviderSlot;
import executor.TaskExecutor;
import app.util.AppUtils;

import com.jallatro.filetransferapp.activities.MainActivity;
import com.google.android.gms.internal.ads.tn;

import java.util.ArrayList;

/**
 * Runs an action on a list of entries, chosen by the action code.
 */
public final class ActionCallback2 implements ResultCallback, ActionCallback {
    /**
     * Selects the branch in both onAction and onResult, and the two methods read the code
     * differently: code 0 reaches the default branch of onAction, and codes 1, 2 and 4 reach the
     * default branch of onResult.
     */
    public final int action;
    public final FileBrowserController controller;
    public final ArrayList entries;

    public ActionCallback2(FileBrowserController controller, ArrayList entries, int action) {
        this.action = action;
        this.controller = controller;
        this.entries = entries;
    }

    @Override
    public void onAction() {
        switch (action) {
            case 1: {
                FileBrowserController controller = this.controller;
                ArrayList entries = this.entries;
                controller.getClass();
                // Passes handlers with codes 16 and 17; in MenuActionHandler.onResult, code 16
                // resets the selection and code 17 falls to the default branch, which stores the
                // grant and reloads.
                ZipManager.instance.startZip(controller.activity, controller.permissionHelper, entries, controller.state, new MenuActionHandler(controller, 16), new MenuActionHandler(controller, 17));
                return;
            }
            case 2: {
                FileBrowserController controller = this.controller;
                controller.getClass();
                // Only the first entry is unzipped, so an empty list throws
                // IndexOutOfBoundsException here.
                FileEntry entry = (FileEntry) this.entries.get(0);
                ZipManager zipManager = ZipManager.instance;
                String path = AppUtils.normalizePath(entry.getStoragePath(), true);
                MenuActionHandler onDone = new MenuActionHandler(controller, 4);
                MenuActionHandler onEntry = new MenuActionHandler(controller, 5);
                MainActivity activity = controller.activity;
                // The code 5 handler's onEntry leaves select mode and forwards the entry to the
                // navigator, and the code 4 handler's onResult resets the selection.
                UnzipTask task = new UnzipTask(zipManager, activity, entry, path, onEntry, onDone);
                TaskExecutor.execute(task);
                return;
            }
            case 4: {
                ArrayList entries = this.entries;
                this.controller.moveToPublicDir(entries);
                return;
            }
            default:
                tn.u(this.controller.activity, this.entries);
                return;
        }
    }

    @Override
    public void onResult(boolean confirmed) {
        switch (action) {
            case 0: {
                FileBrowserController controller = this.controller;
                BrowserState state = controller.state;
                // True only when the browser sits at its root and the access kind is files.
                boolean allowAllFiles = state.isAtRoot() && state.accessState.isFiles();
                // Code 18 makes MenuActionHandler.onResult exit select mode and reload the current
                // folder.
                AppHelpers.confirmDelete(controller.activity, allowAllFiles, this.entries, new MenuActionHandler(controller, 18));
                return;
            }
            default: {
                FileBrowserController controller = this.controller;
                controller.getClass();
                // Both flags are written before branching, so the suggestion counts as handled
                // whether the user confirmed or declined; showPermissionHints reads these same
                // keys to decide whether to offer it again.
                AppUtils.putBooleanPref("suggestedMovingToPubDir", true);
                AppUtils.putBooleanPref("suggestMovingToPubDirNow", false);
                if (confirmed) {
                    controller.moveToPublicDir(this.entries);
                } else if (!ConnectivityUtils.isRequesting()) {
                    AppHelpers.showMessageDialog(controller.activity, AppHelpers.getAppString(2131820806), AppHelpers.getAppString(2131820807), new ProviderSlot(13));
                }
                return;
            }
        }
    }
}
