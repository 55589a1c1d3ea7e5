package app.provider;

import app.core.ResultCallback;

import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Closing the dialog it belongs to raises the abort flag, which stops the work the dialog waits
 * on (such as adding up a folder's size).
 */
public final class AbortCallback implements ResultCallback {
    public final AtomicBoolean aborted;
    public final int kind;

    public AbortCallback(AtomicBoolean aborted, int kind) {
        this.aborted = aborted;
        this.kind = kind;
    }

    @Override
    public final void onResult(boolean result) {
        this.aborted.set(true);
    }
}
