package state;

import app.files.source.MediaFile;

import java.util.ArrayList;
import java.util.List;

/**
 * A batch of picked items: single files, whole folders and the folder prefix they came from.
 * sourceType tells what the batch holds: 5 photos, 2 videos, 4 other files, 3 folders, 1 a mix.
 */
public final class SavedState {
    public final int kind;
    public String prefix = "";
    public ArrayList files;
    public ArrayList dirs;
    public int sourceType = 1;

    public SavedState(int kind) {
        this.kind = kind;
    }

    public SavedState(String prefix, List files) {
        this.kind = 0;
        this.prefix = prefix;
        this.files = new ArrayList(files);
        this.dirs = new ArrayList();
        this.sourceType = typeOf(this.files);
    }

    public SavedState(List dirs) {
        this.kind = 0;
        this.files = new ArrayList();
        this.dirs = new ArrayList(dirs);
        this.sourceType = typeOf(this.dirs);
    }

    // how many items the batch holds
    public final int count() {
        return (files != null ? files.size() : 0) + (dirs != null ? dirs.size() : 0);
    }

    // the kind shared by all the items, or 1 when they differ
    public static int typeOf(List items) {
        int type = -1;
        for (Object item : items) {
            MediaFile file = (MediaFile) item;
            int itemType = file.isDirectory() ? 3 : file.isImage() ? 5 : file.isVideo() ? 2 : 4;
            if (type == -1) {
                type = itemType;
            } else if (type != itemType) {
                return 1;
            }
        }
        return type == -1 ? 1 : type;
    }
}
