/*
 * Keeps pending file and directory lists plus a prefix in static state; takeBatch drains them into
 * a SavedState and restore loads a SavedState back into them.
 */
package media;

import app.coroutines2.StringUtils;
import state.SavedState;

import java.util.ArrayList;
import java.util.List;

public abstract class PendingBatch {
    public static ArrayList pendingFiles = new ArrayList();
    public static ArrayList pendingDirs = new ArrayList();
    public static String pendingPrefix = "";

    /**
     * Files take priority: if any are pending, they and the prefix are returned and the prefix
     * reset, while pendingDirs stays for a later call; otherwise the directories are drained.
     * pendingFiles is cleared either way.
     */
    public static SavedState takeBatch() {
        ArrayList files = new ArrayList(pendingFiles);
        pendingFiles.clear();
        if (files.size() > 0) {
            SavedState state = new SavedState(StringUtils.append(new StringBuilder(), pendingPrefix, ""), files);
            pendingPrefix = "";
            return state;
        }
        ArrayList dirs = new ArrayList(pendingDirs);
        pendingDirs.clear();
        return new SavedState(dirs);
    }

    public static void restore(SavedState state) {
        List files = state.files;
        pendingFiles = new ArrayList(files);
        pendingDirs = new ArrayList(state.dirs);
        pendingPrefix = StringUtils.append(new StringBuilder(), state.prefix, "");
    }
}
