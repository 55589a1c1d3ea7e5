/*
 * Immutable record of one queued entry: the file, its kind code from collectFiles, and its parent
 * path.
 */
package app.netsend;

import app.files.source.MediaFile;

public final class PendingItem {
    public final Object item;
    public final int kind;
    public final String path;

    public PendingItem(MediaFile item, int kind, String path) {
        this.item = item;
        this.kind = kind;
        this.path = path;
    }
}
