/*
 * Adapts the platform InputContentInfo to the ContentInfo interface; every method delegates to the
 * single held instance.
 */
package app.input;

import android.content.ClipDescription;
import android.net.Uri;
import android.view.inputmethod.InputContentInfo;

public final class InputContentInfoWrapper implements ContentInfo {
    public final InputContentInfo info;

    /**
     * The argument must be an InputContentInfo; any other type throws ClassCastException here.
     */
    public InputContentInfoWrapper(Object arg) {
        this.info = (InputContentInfo) arg;
    }

    public InputContentInfoWrapper(Uri contentUri, ClipDescription description, Uri linkUri) {
        this.info = new InputContentInfo(contentUri, description, linkUri);
    }

    @Override
    public final Object unwrap() {
        // Returns the held instance itself, the one passed in or built by the constructor.
        return this.info;
    }

    @Override
    public final Uri getContentUri() {
        return this.info.getContentUri();
    }

    @Override
    public final void requestPermission() {
        this.info.requestPermission();
    }

    @Override
    public final Uri getLinkUri() {
        return this.info.getLinkUri();
    }

    @Override
    public final ClipDescription getDescription() {
        return this.info.getDescription();
    }
}
