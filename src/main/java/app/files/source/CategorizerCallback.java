/*
 * Passes each item reported through AlbumListener straight to the wrapped FileCategorizer's
 * onItem, which does the locking and sorting.
 */
package app.files.source;

public final class CategorizerCallback implements AlbumListener {
    public final FileCategorizer categorizer;
    public final int index;

    public CategorizerCallback(FileCategorizer categorizer, int index) {
        this.index = index;
        this.categorizer = categorizer;
    }

    @Override
    public final void onItem(FileItem folderTrack) {
        categorizer.onItem(folderTrack);
    }
}
