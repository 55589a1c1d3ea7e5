package app.files.source;

import android.net.Uri;

import java.io.InputStream;
import java.util.List;

/**
 * A file or directory that may be local or not, with type checks, a size, read access and an input
 * stream.
 */
public interface MediaFile {
    String getName();

    String getMimeType();

    String getPath();

    String getParentPath();

    Uri getUri();

    boolean isLocal();

    List getChildren();

    boolean isDirectory();

    boolean isAudio();

    boolean isVideo();

    boolean isImage();

    long getSize();

    boolean isHidden();

    boolean canRead();

    InputStream openInputStream();
}
