/*
 * Turns a ResultCallback into a semaphore release so a blocked thread can resume when a result
 * arrives. Every kind and either result value releases exactly once.
 */
package app.dialog;

import app.core.ResultCallback;

import java.util.concurrent.Semaphore;

public final class ReleaseSemaphoreCallback implements ResultCallback {
    public final int kind;
    public final Semaphore semaphore;

    public ReleaseSemaphoreCallback(Semaphore semaphore, int kind) {
        this.kind = kind;
        this.semaphore = semaphore;
    }

    @Override
    public final void onResult(boolean ok) {
        switch (kind) {
            case 0: semaphore.release(); return;
            default: semaphore.release(); return;
        }
    }
}
