package app.content;

import app.input.ContentInfo;

/**
 * Content committed by an input method, as handed to a CommitCallback.
 */
public final class InputContent {
    public final ContentInfo info;

    public InputContent(ContentInfo info) {
        this.info = info;
    }
}
