package app.actions;

import app.ui2.DatabaseViewHelper;

import events.DoneCallback;

/**
 * Kind 27: once the server has stopped, starts a new session on the server screen held by the
 * target, which brings the server up again.
 */
public final class ActionRunnable implements DoneCallback {
    public final Object target;
    public final int kind;

    public ActionRunnable(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public final void onDone(boolean success) {
        ((DatabaseViewHelper) this.target).startSession();
    }
}
