package app.handlers;

import app.core.ResultCallback;

/**
 * Reports true to next when run, so a result can be handed on from the main thread.
 */
public final class CallbackRunnable implements Runnable {
    public final ResultCallback next;
    public final int kind;

    public CallbackRunnable(ResultCallback next, int kind) {
        this.next = next;
        this.kind = kind;
    }

    @Override
    public void run() {
        this.next.onResult(true);
    }
}
