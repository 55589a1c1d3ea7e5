/*
 * Implements three callback interfaces and picks its behavior by an integer action code fixed at
 * construction, so one class serves the many codes the controller hands out. onAction mainly
 * serves menu choices such as item menus on the selection, select mode, pickers, new folder, sort,
 * settings and access requests. onResult mostly reloads or resets the selection after an
 * operation, or records an access grant. onEntry leaves select mode and forwards the entry to the
 * navigator. The same code can act differently in each method: code 4 resets the selection in
 * onResult but has no case in onAction.
 */
package app.browser;

import android.content.Intent;

import app.archive2.EntryCallback;
import app.archive2.ItemMenu;
import app.archive2.MenuDialogs;
import app.actions.ActionCallback;
import app.core.ResultCallback;
import app.files.model.FileEntry;
import app.log.Logger2;
import app.net.ConnectivityUtils;
import app.platform.AppHelpers;
import app.tasks.PermissionRequester;
import app.tasks.TaskRunnable;
import app.util.AppUtils;

import com.jallatro.filetransferapp.activities.MainActivity;
import com.jallatro.filetransferapp.activities.SettingsActivity;
import com.google.android.gms.internal.ads.df;
import com.google.android.gms.internal.ads.kd;
import com.google.android.gms.internal.ads.uF;
import com.google.android.gms.internal.play_billing.C_2;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Dispatches menu, permission and entry callbacks of the file browser by action code.
 */
public final class MenuActionHandler implements ActionCallback, ResultCallback, EntryCallback {
    /**
     * Read by all three callbacks; a code not listed in a switch takes that switch's default
     * branch.
     */
    public final int action;
    public final FileBrowserController controller;

    public MenuActionHandler(FileBrowserController controller, int action) {
        this.action = action;
        this.controller = controller;
    }

    @Override
    public void onEntry(FileEntry entry) {
        // Every code forwards the same way, ending select mode before the entry reaches the
        // navigator.
        switch (action) {
            case 5:
                FileBrowserController controller = this.controller;
                controller.exitSelectMode();
                controller.navigator.forwardItem(entry);
                return;
            default:
                FileBrowserController controller2 = this.controller;
                controller2.exitSelectMode();
                controller2.navigator.forwardItem(entry);
                return;
        }
    }

    @Override
    public void onAction() {
        Intent intent;
        ArrayList<FileEntry> selectedList;
        FileBrowserController controller = this.controller;
        switch (action) {
            case 0: {
                selectedList = controller.state.getSelectedList();
                boolean hasAccess = controller.hasAccess;
                MenuActionHandler handler = new MenuActionHandler(controller, 19);
                MainActivity activity = controller.activity;
                // The first selected entry's parent decides folder access for the whole selection;
                // with nothing selected, null is passed.
                FileEntry firstParent = selectedList.size() > 0 ? selectedList.get(0).getParentEntry() : null;
                // ItemMenu mode 0 reports to a code 19 handler and mode 1 to a code 3 handler, and
                // both reset the selection in onResult.
                MenuDialogs.runWithFolderAccess(activity, hasAccess, firstParent, new ItemMenu(activity, selectedList, handler, 0));
                return;
            }
            case 1: {
                selectedList = controller.state.getSelectedList();
                boolean hasAccess = controller.hasAccess;
                MenuActionHandler handler = new MenuActionHandler(controller, 3);
                MainActivity activity = controller.activity;
                FileEntry firstParent = selectedList.size() > 0 ? selectedList.get(0).getParentEntry() : null;
                MenuDialogs.runWithFolderAccess(activity, hasAccess, firstParent, new ItemMenu(activity, selectedList, handler, 1));
                return;
            }
            case 8: {
                AppUtils.logEvent("Files_selectModeOn");
                // Reverse of exitSelectMode: the flag turns on, the count refreshes, then the
                // selection bar receives true.
                controller.state.selectMode = true;
                controller.updateSelectionCount();
                boolean selectMode = controller.state.selectMode;
                controller.selectionBar.b(selectMode);
                return;
            }
            case 9: {
                BrowserState state = controller.state;
                df quickAccer = state.accessState.isAudio() ? new df(3) : df.d();
                AppHelpers.launchFilePicker(controller.activity, quickAccer);
                return;
            }
            case 10:
                AppUtils.logEvent("PickFolder");
                Intent intent2 = new Intent("android.intent.action.OPEN_DOCUMENT_TREE");
                // Multiple folders may be picked in the tree picker, and the result returns to the
                // activity under its request code.
                intent2.putExtra("android.intent.extra.ALLOW_MULTIPLE", true);
                controller.activity.startActivityForResult(intent2, 100501);
                return;
            case 11:
                controller.createNewFolder();
                return;
            case 12:
                AppUtils.logEvent("FilesMenu_sort");
                controller.showSortMenu();
                return;
            case 13:
                intent = new Intent(controller.activity, SettingsActivity.class);
                controller.activity.startActivity(intent);
                return;
            case 2:
                controller.createNewFolder();
                return;
            case 6: {
                BrowserState state2 = controller.state;
                AppUtils.logEvent(state2.getTitle() + "_allowAccess");
                Logger2 accessState = state2.accessState;
                MenuActionHandler handler2 = new MenuActionHandler(controller, 21);
                ConnectivityUtils permissionHelper = controller.permissionHelper;
                // The pending access kind and callback are stored before prepare, so the outcome
                // reaches the code 21 handler, which logs the grant with the title and reloads.
                permissionHelper.pendingAccess = accessState;
                permissionHelper.pendingCallback = handler2;
                permissionHelper.prepare();
                // For files access on API 30 or newer, no runtime permission list is launched
                // here.
                if (!accessState.isFiles() || !AppHelpers.isAtLeastApi30()) {
                    ((PermissionRequester) permissionHelper.launcher).launch(ConnectivityUtils.permissionsFor(accessState));
                }
                return;
            }
            default:
                // Codes without a case, such as 3, 4, 5 and 7, end here.
                C_2.b0(controller.activity);
                return;
        }
    }

    @Override
    public void onResult(boolean allowed) {
        FileBrowserController controller = this.controller;
        int code = action;
        // The nested ifs handle three codes: 16 resets the selection, 20 only reloads, and 21 logs
        // and stores the grant, then reloads without showing hints.
        if (code != 16) {
            if (code != 20) {
                if (code != 21) {
                    switch (code) {
                        case 3: {
                            controller.resetSelection();
                            return;
                        }
                        case 4: {
                            controller.resetSelection();
                            return;
                        }
                        case 15: {
                            BrowserState state = controller.state;
                            // Sorts the existing list in place by FileEntry's natural order, so
                            // the same list object is reposted without a new load.
                            Collections.sort(state.items);
                            List<FileEntry> items = state.items;
                            kd listView = controller.listView;
                            listView.getClass();
                            items.size();
                            AppHelpers.runOnMainThreadDelayed(0, new TaskRunnable(listView, 23, items));
                            return;
                        }
                        case 18: {
                            controller.exitSelectMode();
                            controller.refresh(false);
                            return;
                        }
                        case 19: {
                            controller.resetSelection();
                            return;
                        }
                        default:
                            // Records the grant, reloads, then shows hints, unlike code 21, which
                            // skips the hints; codes 17 and 22 end here.
                            controller.hasAccess = allowed;
                            controller.settings.s = allowed;
                            controller.refresh(false);
                            controller.showPermissionHints();
                            return;
                    }
                }
                // With title Audio and allowed true, this logs Audio_allowedAccess_1.
                StringBuilder sb = new StringBuilder();
                sb.append(controller.state.getTitle());
                sb.append("_allowedAccess_");
                sb.append(allowed ? "1" : "0");
                AppUtils.logEvent(sb.toString());
                controller.hasAccess = allowed;
                controller.settings.s = allowed;
                controller.refresh(false);
                return;
            }
            controller.refresh(false);
            return;
        }
        controller.resetSelection();
    }

    /**
     * Ignores origin and fixes the code at 12, whose onAction opens the sort menu.
     */
    public MenuActionHandler(FileBrowserController controller, uF origin) {
        this.action = 12;
        this.controller = controller;
    }
}
