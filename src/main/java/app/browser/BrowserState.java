package app.browser;

import app.files.model.FileEntry;
import app.log.Logger2;
import app.platform.AppHelpers;
import app.util.AppUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.HashSet;

/**
 * Browser state data stored in FileBrowserController.state
 */
public final class BrowserState {
    /**
     * Extended by pushEntry() with each entry's name and cut back to its parent by
     * FileBrowserController.onBackPressed().
     */
    public String currentPath;
    public ArrayList<FileEntry> items;
    public HashSet<FileEntry> selectedItems;
    public int selectedFileCount;
    public int selectedFolderCount;

    // Whether the files panel is shown
    public boolean active;

    // Kind of storage access being browsed
    public Logger2 accessState;

    // Select mode state
    public boolean selectMode;

    /**
     * The first element stands for the root, so a size of 1 means the browser is at root.
     */
    public ArrayList<FileEntry> folderStack;

    /**
     * item.selected is the selected flag. selectedItems and both counts stay in step
     * with it. Repeating a call with the same value returns early, so the counts never move twice.
     */
    public final void setSelected(FileEntry item, boolean selected) {
        if (item.selected == selected) {
            return;
        }
        item.selected = selected;
        HashSet<FileEntry> set = selectedItems;
        if (selected) {
            set.add(item);
        } else {
            set.remove(item);
        }
        if (item.directory) {
            selectedFolderCount += (selected ? 1 : -1);
        } else {
            selectedFileCount += (selected ? 1 : -1);
        }
    }

    /**
     * Returns a copy, so callers can call setSelected() while they iterate.
     */
    public final ArrayList<FileEntry> getSelectedList() {
        return new ArrayList<FileEntry>(selectedItems);
    }

    public final FileEntry getCurrentEntry() {
        ArrayList<FileEntry> stack = folderStack;
        // At depth 1 this builds a new FileEntry.createRecent() on every call instead of returning
        // the stack's first element.
        return stack.size() == 1 ? FileEntry.createRecent() : stack.get(stack.size() - 1);
    }

    public final String getDisplayPath() {
        // Root and document-tree entries both display as File.separator.
        if (isAtRoot() || getCurrentEntry().treeDocument) {
            return File.separator;
        }
        return AppUtils.normalizePath(getCurrentEntry().path, true);
    }

    public final boolean isAtRoot() {
        return getCurrentEntry().isRecentRoot || folderStack.size() == 1;
    }

    public final void pushEntry(FileEntry entry) {
        currentPath = AppUtils.joinPath(currentPath, entry.getName());
        folderStack.add(entry);
        entry.getName();
    }

    public final String getTitle() {
        boolean isAudio = accessState.isAudio();
        // The files check runs first, so on API 30+ it wins over isAudio.
        if (accessState.isFiles() && AppHelpers.isAtLeastApi30()) {
            return "AllFiles";
        }
        if (isAudio) {
            return "Audio";
        }
        return "Files";
    }

    public final FileEntry getItem(int index) {
        // An out-of-range index returns null instead of throwing.
        return index >= 0 && index < items.size() ? items.get(index) : null;
    }
}
