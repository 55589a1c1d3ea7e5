/*
 * Callback handed one FileEntry; the archive tasks carry it through to their completion callbacks.
 */
package app.archive2;

import app.files.model.FileEntry;

public interface EntryCallback {
    void onEntry(FileEntry entry);
}
