package app.input;

import android.content.ClipDescription;
import android.net.Uri;

/**
 * Content an input method commits (an image, say): where it is, what it is and an optional link.
 */
public interface ContentInfo {
    Object unwrap();

    Uri getContentUri();

    void requestPermission();

    Uri getLinkUri();

    ClipDescription getDescription();
}
