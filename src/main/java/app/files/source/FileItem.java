/*
 * Holds a named, timestamped entry with a mutable path and UI flags; a null name becomes "".
 * Ordering compares names ignoring case, while equality needs the same timestamp and the exact
 * name. So "Camera" and "camera" with one timestamp sort as equal yet stay separate in a HashSet.
 * hashCode keeps the timestamp's low 32 bits, which equal items share.
 */
package app.files.source;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public final class FileItem implements Comparable<FileItem> {
    public final long timestamp;
    public String path;
    public final String name;
    public boolean isSelected = false, isHidden = false, isPinned = false;

    public FileItem(@Nullable String name, long timestamp) {
        this.path = "";
        this.timestamp = timestamp;
        this.name = name == null? "" : name;
    }

    @NonNull
    public final String getName() {
        return this.name != null? this.name : "";
    }

    @Override
    public final int compareTo(@NonNull FileItem other) {
        return getName().compareToIgnoreCase(other.getName());
    }

    @Override
    public final boolean equals(Object object) {
        FileItem track = (FileItem) object;
        return this.timestamp == track.timestamp && getName().equals(track.getName());
    }

    @Override
    public final int hashCode() {
        return (int) this.timestamp;
    }
}
