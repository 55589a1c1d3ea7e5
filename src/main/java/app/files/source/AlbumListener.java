package app.files.source;

/**
 * Told of each media folder (album) a MediaStore query finds.
 */
public interface AlbumListener {
    void onItem(FileItem album);
}
