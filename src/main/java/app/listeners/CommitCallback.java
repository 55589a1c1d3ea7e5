package app.listeners;

import android.os.Bundle;

import app.content.InputContent;

/**
 * Told when an input method commits content; returns true when it handled the content.
 */
public interface CommitCallback {
    boolean onCommitContent(InputContent content, int flags, Bundle opts);
}
