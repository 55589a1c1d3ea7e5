/*
 * Describes a file source: name and paths, URI, MIME type, checks for image, video, audio, media
 * and document, size, children and an input stream.
 */
package app.files.source;

import android.net.Uri;

import java.io.InputStream;
import java.util.List;

public interface MediaFile {
    String getName();

    String getFilePath();

    String getPath();

    String getMimeType();

    Uri getUri();

    boolean isImage();

    List getChildren();

    boolean isTreeDocument();

    boolean isVideo();

    boolean isMedia();

    boolean isDocument();

    long getSize();

    boolean isAudio();

    boolean isDirectory();

    InputStream openInputStream();
}
