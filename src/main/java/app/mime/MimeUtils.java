package app.mime;

import android.webkit.MimeTypeMap;

/**
 * File name extensions for MIME types.
 */
public final class MimeUtils {
    /** The usual extension for the type, without a dot, or "" when the type is unknown. */
    public static String extensionForMime(String mimeType) {
        String extension = MimeTypeMap.getSingleton().getExtensionFromMimeType(mimeType);
        return extension == null ? "" : extension;
    }
}
