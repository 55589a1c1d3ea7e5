/*
 * Drives the file browser panel by keeping a BrowserState with its folder stack and selection, and
 * mirroring that state onto the toolbar, footer, selection bar and list. Navigation through
 * openEntry and onBackPressed edits the folder stack and then calls refresh. refresh marks the
 * footer as loading and hands a TaskQueue snapshot of the current entry, access kind and root flag
 * to a background TaskRunnable. Selection changes go through BrowserState.setSelected, so the
 * selected set and counts stay in step, and they finish with updateSelectionCount. Follow-up work
 * is passed around as MenuActionHandler instances, whose action codes pick what happens next.
 */
package app.browser;

import app.archive2.ActionBar2;
import app.common.VisibilityToggle;
import app.core.ImageLoadTask;
import app.core2.CompositeTask;
import app.files.model.FileEntry;
import app.handlers.MultiCallback;
import toolbar.ToolbarHelper;
import app.browser.ui.TrackViewHolder;
import app.log.Logger2;
import app.net.ConnectivityUtils;
import app.platform.AppHelpers;
import app.provider.ProviderSlot;
import app.queue.TaskQueue;
import app.sort.SortOptionListener;
import app.tasks.TaskRunnable;
import app.transfer2.FileUploader;
import app.ui.MainMenuListener;
import app.ui.holder.TypedArrayWrapper;
import app.util.AppUtils;

import com.jallatro.filetransferapp.activities.MainActivity;
import com.google.android.gms.internal.ads.F3;
import com.google.android.gms.internal.ads.f2_2;
import com.google.android.gms.internal.ads.kd;
import com.google.android.gms.internal.ads.tn;

import android.content.Intent;
import android.os.Environment;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public final class FileBrowserController {
    public MainActivity activity;
    public BrowserState state;
    public f2_2 selectionBar;
    public ActionBar2 footer;
    public F3 toolbar;
    public kd listView;
    public tn settings;
    public ConnectivityUtils permissionHelper;
    /**
     * Set by the access check in openEntry and by permission results, and copied into settings.s
     * each time it changes.
     */
    public boolean hasAccess;
    public MainMenuListener navigator;
    /**
     * Toolbar title recorded at the last refresh while the panel was active. It must be non-null
     * before such a refresh, since equals is called on it.
     */
    public String lastTitle;

    /**
     * Handles back in priority order: it does nothing when the panel is hidden, leaves select mode
     * if it is on, closes the panel at the root, and otherwise pops one folder and reloads.
     */
    public final void onBackPressed() {
        BrowserState state = this.state;
        if (!state.active) {
            return;
        }
        if (state.selectMode) {
            exitSelectMode();
            return;
        }
        if (state.isAtRoot()) {
            setPanelVisible(false);
            AppUtils.logEvent("quitFiles");
            f2_2 bar = selectionBar;
            ((VisibilityToggle) bar.h).setShown(true);
            ((kd) bar.f).e(true);
            return;
        }
        if (!state.isAtRoot()) {
            // currentPath and folderStack are trimmed together so the path string keeps matching
            // the top of the stack; the size check keeps an empty stack from throwing.
            state.currentPath = AppUtils.getParentPath(state.currentPath);
            ArrayList stack = state.folderStack;
            if (stack.size() > 0) {
                stack.remove(stack.size() - 1);
            }
        }
        // Items are cleared before the reload so the left folder's rows and selection are not
        // shown while the parent loads.
        clearItems();
        refresh(false);
    }

    /**
     * Turns select mode off, deselects every entry, refreshes the count, then passes the now-false
     * flag to the selection bar.
     */
    public final void exitSelectMode() {
        AppUtils.logEvent("Files_selectModeOff");
        this.state.selectMode = false;
        selectAll(false);
        updateSelectionCount();
        boolean selectMode = this.state.selectMode;
        selectionBar.b(selectMode);
    }

    /**
     * Resets the selection set and both counts directly rather than through setSelected, so
     * entries of the old list keep their own selected flags. The new empty list is posted to
     * listView on the main thread with no delay.
     */
    public final void clearItems() {
        BrowserState state = this.state;
        state.getClass();
        state.items = new ArrayList();
        state.selectedItems.clear();
        state.selectedFileCount = 0;
        state.selectedFolderCount = 0;
        kd listView = this.listView;
        listView.getClass();
        List list = new ArrayList();
        list.size();
        AppHelpers.runOnMainThreadDelayed(0, new TaskRunnable(listView, 23, list));
    }

    /**
     * keepSelection only stops the list from being cleared when the title has changed; the footer
     * update and background load always happen.
     */
    public final void refresh(boolean keepSelection) {
        BrowserState state = this.state;
        state.getCurrentEntry().getName();
        state.getCurrentEntry().getStoragePath();
        state.isAtRoot();
        if (state.active) {
            String lastTitle = this.lastTitle;
            F3 toolbar = this.toolbar;
            // Compares the title read before updateSelectionBar with the one recorded at the
            // previous refresh; a mismatch clears the items unless keepSelection is true.
            if (!lastTitle.equals(((TextView) ((ToolbarHelper) toolbar.f).title).getText().toString()) && !keepSelection) {
                clearItems();
            }
            AppUtils.updateSelectionBar(toolbar, state);
            this.lastTitle = ((TextView) ((ToolbarHelper) toolbar.f).title).getText().toString();
        }
        ActionBar2 footer = this.footer;
        footer.loading = true;
        // Reflects the items present before loading, so it is true right after clearItems.
        footer.empty = !(state.items.size() != 0);
        footer.atRoot = state.isAtRoot();
        footer.access = state.accessState;
        footer.update();
        TaskQueue result = new TaskQueue();
        result.second = false;
        result.third = state.accessState;
        result.first = state.getCurrentEntry();
        result.second = state.isAtRoot();
        // Copies the current entry, access kind and root flag into a TaskQueue, so the background
        // task works from the values at call time rather than the live state.
        AppHelpers.runInBackground(new TaskRunnable(this, 25, result));
    }

    /**
     * Rebuilds the folder stack when entry differs from the current folder, then either refreshes
     * directly for internal storage or asks for access first.
     */
    public final void openEntry(FileEntry entry) {
        if (entry != null) {
            entry.getName();
            entry.getStoragePath();
        }
        BrowserState state = this.state;
        String parentPath;
        // Stack rebuilding is skipped when entry is null or already has the current storage path,
        // but the access branch below still runs.
        if (entry != null && !entry.getStoragePath().equals(state.getCurrentEntry().getStoragePath())) {
            // The stack restarts from the recent root and the separator path, so pushEntry can
            // join each name onto it in order.
            state.currentPath = File.separator;
            state.folderStack.clear();
            state.folderStack.add(FileEntry.createRecent());
            ArrayList<FileEntry> parents = new ArrayList<>();
            FileEntry current = entry;
            // Walks up until there is no parent, getFilePath() returns null, or it normalizes to
            // "" or File.separator.
            while ((current = current.getParentEntry()) != null) {
                parentPath = current.getFilePath();
                if (parentPath == null) {
                    break;
                }
                String normalized = AppUtils.normalizePath(parentPath, true);
                if (normalized.equals("") || normalized.equals(File.separator)) {
                    break;
                }
                current.getName();
                current.getStoragePath();
                parents.add(current);
            }
            // parents was gathered from nearest to farthest, so it is reversed. For entry /a/b/c,
            // parents is [b, a] and ordered becomes [a, b, c].
            ArrayList<FileEntry> ordered = new ArrayList<>();
            for (int i = 0; i < parents.size(); i++) {
                ordered.add(parents.get(parents.size() - i - 1));
            }
            ordered.add(entry);
            for (FileEntry item : ordered) {
                item.getName();
                item.getStoragePath();
                // pushEntry both appends to folderStack and joins the name onto currentPath, so
                // after the loop the path ends with the entry's name.
                state.pushEntry(item);
            }
        }
        if (state.active) {
            AppUtils.updateSelectionBar(this.toolbar, state);
        }
        // A null entry always takes the request branch.
        if (entry != null && entry.isInternalStorage()) {
            boolean granted = ConnectivityUtils.hasAccess(state.accessState);
            this.hasAccess = granted;
            // Stores the check result in both hasAccess and settings.s before reloading and
            // showing hints.
            this.settings.s = granted;
            refresh(false);
            showPermissionHints();
        } else {
            Logger2 accessState = state.accessState;
            // Code 22 falls to MenuActionHandler.onResult's default branch, which records the
            // grant, reloads and shows hints.
            MenuActionHandler handler = new MenuActionHandler(this, 22);
            this.permissionHelper.requestAccess(accessState, handler, false);
        }
    }

    /**
     * Branches on FileUploader.countFiles(items): exactly one file opens a create-document picker,
     * zero shows a message, and more than one first asks for access and then continues in
     * ConfirmCallback.
     */
    public final void moveToPublicDir(List items) {
        AppUtils.logEvent("moveToPubDir");
        FileUploader uploader = new FileUploader();
        uploader.buffer = new CompositeTask();
        uploader.head = 0;
        uploader.count = 0;
        int count = FileUploader.countFiles(items);
        MainActivity activity = this.activity;
        if (count == 1) {
            // With one file, the nested items are flattened and their only file is kept in the
            // static FileUploader.pendingEntry before the picker opens.
            FileEntry entry = (FileEntry) FileUploader.flattenFiles(items).get(0);
            Intent intent = new Intent("android.intent.action.CREATE_DOCUMENT");
            intent.addCategory("android.intent.category.OPENABLE");
            entry.getName();
            entry.getMimeType();
            intent.setType(entry.getMimeType());
            intent.putExtra("android.intent.extra.TITLE", entry.getName());
            FileUploader.pendingEntry = entry;
            activity.startActivityForResult(intent, 100505);
            return;
        }
        if (count == 0) {
            // The message resource chosen depends on whether one item or several were passed.
            AppHelpers.showConfirmDialog(activity, activity.getString(items.size() == 1 ? 2131821205 : 2131821197), "", null, null, new ProviderSlot(13));
        } else {
            ConfirmCallback callback = new ConfirmCallback(uploader, activity, items, this, count);
            // Access is requested for a fixed Logger2(4, 10), not for the browser's current access
            // kind.
            Logger2 access = new Logger2(4, 10);
            this.permissionHelper.requestAccess(access, callback, false);
        }
    }

    /**
     * Suggests a unique folder name under the shown folder and opens an edit dialog. MultiCallback
     * is built with state, code 23 and the code 20 handler, whose onResult reloads the folder.
     */
    public final void createNewFolder() {
        AppUtils.logEvent("Files_newFolder");
        MenuActionHandler handler = new MenuActionHandler(this, 20);
        BrowserState state = this.state;
        String displayPath = state.getDisplayPath();
        // The display path is joined onto the external storage root so the uniqueness check runs
        // against that folder; at the root, and in a tree document, the display path is the
        // separator.
        String baseDir = Environment.getExternalStorageDirectory().getAbsolutePath();
        String name = AppUtils.getFileName(AppUtils.generateUniqueName(AppUtils.joinPath(baseDir, displayPath), "New Folder 0"));
        MultiCallback callback = new MultiCallback(state, 23, handler);
        MainActivity mainActivity = this.activity;
        utils.AppUtils.showEditTextDialog(mainActivity, 2131820957, 2131165347, name, callback);
    }

    /**
     * Updates the toolbar only while the panel is active, but always passes the selected count to
     * the selection bar.
     */
    public final void updateSelectionCount() {
        BrowserState state = this.state;
        if (state.active) {
            AppUtils.updateSelectionBar(this.toolbar, state);
        }
        int selectedCount = state.selectedItems.size();
        this.selectionBar.c(selectedCount, false);
    }

    public final void resetSelection() {
        exitSelectMode();
        refresh(false);
    }

    /**
     * Deselecting walks the copy from getSelectedList, because setSelected removes from
     * selectedItems and iterating that set directly while it shrinks would throw
     * ConcurrentModificationException.
     */
    public final void selectAll(boolean select) {
        BrowserState state = this.state;
        if (!select) {
            for (FileEntry entry : state.getSelectedList()) {
                state.setSelected(entry, false);
            }
        } else {
            for (FileEntry entry : state.items) {
                state.setSelected(entry, true);
            }
        }
        kd listView = this.listView;
        RecyclerView recyclerView = (RecyclerView) listView.t;
        // Only the positions currently visible get setChecked; a position with no attached holder
        // is skipped by the null check.
        int first = ((LinearLayoutManager) recyclerView.getLayoutManager()).K0();
        int last = ((LinearLayoutManager) recyclerView.getLayoutManager()).L0();
        // Update the check state of the visible rows
        while (first <= last) {
            TrackViewHolder holder = (TrackViewHolder) ((RecyclerView) listView.t).E(first);
            if (holder != null) {
                holder.setChecked(select);
            }
            first++;
        }
        updateSelectionCount();
    }

    /**
     * Returns early when the value is unchanged, so the footer updates only on a real change.
     * Hidden footer views use INVISIBLE (4), which keeps their layout space.
     */
    public final void setPanelVisible(boolean visible) {
        BrowserState state = this.state;
        if (visible == state.active) {
            return;
        }
        state.active = visible;
        ActionBar2 footer = this.footer;
        footer.visible = visible;
        footer.primaryView.setVisibility(visible ? 0 : 4);
        footer.secondaryView.setVisibility(visible ? 0 : 4);
        footer.update();
        if (state.active) {
            AppUtils.updateSelectionBar(this.toolbar, state);
        }
    }

    /**
     * Shows at most one hint per call, each after a one-second delay. When internal storage has
     * local files it suggests moving them to the public directory; otherwise it shows an audio or
     * files access hint, throttled per kind to once per 30 minutes.
     */
    public final void showPermissionHints() {
        BrowserState state = this.state;
        if (!state.active) {
            return;
        }
        boolean isInternal = state.getCurrentEntry().isInternalStorage();
        // The suggestion is offered until suggestedMovingToPubDir is set, or again whenever
        // suggestMovingToPubDirNow is true; ActionCallback2.onResult writes both flags.
        if ((state.accessState.isStorage() || state.accessState.isFiles()) && isInternal && (!AppUtils.getBooleanPref("suggestedMovingToPubDir") || AppUtils.getBooleanPref("suggestMovingToPubDirNow"))) {
            String localFilesDir = AppUtils.getLocalFilesDir();
            ArrayList entries = (new FileEntry(localFilesDir)).getChildren(false);
            if (entries.size() > 0) {
                AppHelpers.runOnMainThreadDelayed(1000, new TaskRunnable(this, 24, entries));
                return;
            }
        }
        boolean isAudio = state.accessState.isAudio();
        MainActivity activity = this.activity;
        if (!isAudio) {
            if (!state.accessState.isFiles() || state.getCurrentEntry().isInternalStorage()) {
                return;
            }
            long timeNow = (long) AppHelpers.getCurrentTimeSeconds();
            long timeShown = AppUtils.getLongPref("showedHintForFilesAccessTime");
            // Times are in seconds, so 30 * 60 is 30 minutes. For example, a hint shown at 1000
            // with now at 2801 gives 1801 > 1800, so it can show again.
            if (timeNow - timeShown > 30 * 60 && !ConnectivityUtils.hasAccess(Logger2.forFiles())) {
                int hintRes = AppHelpers.isAtLeastApi30() ? 2131821057 : 2131820969;
                int pref = AppHelpers.isAtLeastApi30() ? 2131821056 : 2131820963;
                String hint = AppHelpers.getAppString(hintRes);
                // If the chosen resource string is empty, another resource string is used instead.
                String text = hint.equals("") ? AppHelpers.getAppString(2131820806) : hint;
                AppHelpers.runOnMainThreadDelayed(1000, new ImageLoadTask(activity, text, pref, "showedHintForFilesAccessTime", 0));
            }
        } else {
            long timeNow = (long) AppHelpers.getCurrentTimeSeconds();
            long timeShown = AppUtils.getLongPref("showedHintForAudioAccessTime");
            if (timeNow - timeShown > 30 * 60 && !ConnectivityUtils.hasAccess(new Logger2(1, 10))) {
                int hintRes = AppHelpers.isAtLeastApi30() ? 2131820962 : 2131820969;
                int pref = AppHelpers.isAtLeastApi30() ? 2131820961 : 2131820967;
                String hint = AppHelpers.getAppString(hintRes);
                String text = hint.equals("") ? AppHelpers.getAppString(2131820806) : hint;
                AppHelpers.runOnMainThreadDelayed(1000, new ImageLoadTask(activity, text, pref, "showedHintForAudioAccessTime", 0));
            }
        }
    }

    /**
     * Offers eight sort choices with indices 0 to 7, all bound to the preference key for the
     * current access kind; the code 15 handler re-sorts state.items and reposts the list.
     */
    public final void showSortMenu() {
        BrowserState state = this.state;
        if (!state.active) {
            return;
        }
        Logger2 accessState = state.accessState;
        MenuActionHandler handler = new MenuActionHandler(this, 15);
        String key = helpers.AppUtils.sortPreferenceKey(accessState);
        AppUtils.logEvent("showSortMenuForFiles");
        TypedArrayWrapper holder = new TypedArrayWrapper(this.activity);
        holder.addOption(2131821177, null, new SortOptionListener(key, handler, 0));
        holder.addOption(2131821176, null, new SortOptionListener(key, handler, 1));
        holder.addOption(2131821179, null, new SortOptionListener(key, handler, 2));
        holder.addOption(2131821178, null, new SortOptionListener(key, handler, 3));
        holder.addOption(2131821183, null, new SortOptionListener(key, handler, 4));
        holder.addOption(2131821182, null, new SortOptionListener(key, handler, 5));
        holder.addOption(2131821181, null, new SortOptionListener(key, handler, 6));
        holder.addOption(2131821180, null, new SortOptionListener(key, handler, 7));
        holder.showDialog();
    }
}
