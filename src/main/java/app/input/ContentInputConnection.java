/*
 * Wraps an InputConnection so committed rich content is first offered to a CommitCallback and
 * reaches the wrapped connection only when the callback declines it.
 */
package app.input;

import android.os.Build;
import android.os.Bundle;
import android.view.inputmethod.InputConnection;
import android.view.inputmethod.InputConnectionWrapper;
import android.view.inputmethod.InputContentInfo;

import app.content.InputContent;
import app.listeners.CommitCallback;

/**
 * An InputConnection wrapper that intercepts commitContent calls.
 */
public final class ContentInputConnection extends InputConnectionWrapper {
    public final CommitCallback callback;

    public ContentInputConnection(InputConnection target, CommitCallback callback) {
        super(target, false);
        this.callback = callback;
    }

    @Override
    public final boolean commitContent(InputContentInfo content, int flags, Bundle opts) {
        InputContent wrapper = null;
        if (content != null) {
            // InputContentInfo exists only from API 25, so on older devices, or for null content,
            // the callback receives a null wrapper.
            if (Build.VERSION.SDK_INT >= 25) {
                wrapper = new InputContent(new InputContentInfoWrapper(content));
            }
        }
        // A true result consumes the content; false forwards the original object unchanged.
        if (callback.onCommitContent(wrapper, flags, opts)) {
            return true;
        }
        return super.commitContent(content, flags, opts);
    }
}
