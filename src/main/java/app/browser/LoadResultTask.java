/*
 * Applies a finished folder load to the browser state. It acts only while the snapshot's entry
 * path and access type still match the current ones; otherwise nothing changes, including the
 * footer. Unless keepSelection is set, it swaps in the new items, resets the selection and posts
 * the items to the list view. In every matching case it ends the footer's loading state and
 * recomputes the empty and root flags.
 */
package app.browser;

import app.archive2.ActionBar2;
import app.files.model.FileEntry;
import app.log.Logger2;
import app.platform.AppHelpers;
import app.queue.TaskQueue;
import app.tasks.TaskRunnable;

import com.google.android.gms.internal.ads.kd;

import java.util.ArrayList;

public final class LoadResultTask implements Runnable {
    public final FileBrowserController controller;
    public final TaskQueue result;
    public final boolean keepSelection;
    public final ArrayList newItems;

    public LoadResultTask(FileBrowserController controller, TaskQueue result, boolean keepSelection, ArrayList newItems) {
        this.controller = controller;
        this.result = result;
        this.keepSelection = keepSelection;
        this.newItems = newItems;
    }

    @Override
    public final void run() {
        FileBrowserController controller = this.controller;
        BrowserState state = controller.state;
        Logger2 accessState = state.accessState;
        FileEntry currentEntry = state.getCurrentEntry();
        state.isAtRoot();
        TaskQueue result = this.result;
        // Only apply results that still match the shown folder and access kind
        if (((FileEntry) result.first).path.equals(currentEntry.path) && ((Logger2) result.third).type == accessState.type) {
            // With keepSelection, the current items and selection stay and only the footer
            // changes.
            if (!this.keepSelection) {
                ArrayList list = this.newItems;
                state.items = list;
                state.selectedItems.clear();
                state.selectedFileCount = 0;
                state.selectedFolderCount = 0;
                kd listView = controller.listView;
                listView.getClass();
                list.size();
                AppHelpers.runOnMainThreadDelayed(0, new TaskRunnable(listView, 23, list));
            }
            ActionBar2 footer = controller.footer;
            footer.loading = false;
            footer.empty = !(state.items.size() != 0);
            footer.atRoot = state.isAtRoot();
            footer.access = state.accessState;
            footer.update();
        }
    }
}
