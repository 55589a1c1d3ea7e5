package zip;

import app.files.source.MediaFile;

import java.util.ArrayList;
import java.util.List;

import state.SavedState;

/**
 * What one archive run takes in: the chosen entries, every file under them (folders are walked)
 * with the name each gets inside the archive, the folders met and the total size.
 */
public final class ZipPlan {
    public final ArrayList entries;
    public final ArrayList files = new ArrayList();
    // Name of each file in files inside the archive, relative to the folder of its chosen entry
    public final ArrayList<String> names = new ArrayList<>();
    public final ArrayList directories = new ArrayList();
    public final int count;
    public long totalSize = 0;
    // Folders or several entries go into one archive; a single file can travel as it is.
    public final boolean needsArchive;

    public ZipPlan(SavedState state) {
        List chosen = state.files != null && state.files.size() > 0 ? (List) state.files : (List) state.dirs;
        this.entries = chosen != null ? new ArrayList(chosen) : new ArrayList();
        for (Object item : this.entries) {
            MediaFile entry = (MediaFile) item;
            add(entry, entry.getName());
        }
        this.count = this.entries.size();
        this.needsArchive = this.directories.size() > 0 || this.count > 1;
    }

    private void add(MediaFile entry, String name) {
        if (entry.isDirectory()) {
            this.directories.add(entry);
            List children = entry.getChildren();
            if (children != null) {
                for (Object child : children) {
                    MediaFile file = (MediaFile) child;
                    add(file, name + "/" + file.getName());
                }
            }
            return;
        }
        this.files.add(entry);
        this.names.add(name);
        this.totalSize += Math.max(entry.getSize(), 0);
    }
}
