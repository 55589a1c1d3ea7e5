/*
 * Turns a finished operation into a main-thread update of the server screen: mode 0 hands the
 * String payload to a TaskRunner, and any other mode posts a ServerTimerTask that clears the
 * screen's labels and then reports completion to the DoneCallback payload.
 */
package app.server.ui;

import events.DoneCallback;

import app.core.ResultCallback;
import app.ui2.DatabaseViewHelper;
import app.platform.AppHelpers;
import media.TaskRunner;

/**
 * Result callback that schedules a server screen update on the main thread, chosen by the mode.
 */
public final class ServerCallback implements ResultCallback {
    public final int mode;
    public final DatabaseViewHelper holder;
    public final Object payload;

    public ServerCallback(DatabaseViewHelper holder, Object payload, int mode) {
        this.mode = mode;
        this.holder = holder;
        this.payload = payload;
    }

    @Override
    public final void onResult(boolean success) {
        // The success flag is not read; both branches act the same whether it is true or false.
        switch (mode) {
            case 0:
                DatabaseViewHelper holder = this.holder;
                holder.getClass();
                AppHelpers.runOnMainThreadDelayed(0, new TaskRunner(holder, 13, (String) payload));
                return;
            default:
                DatabaseViewHelper holder2 = this.holder;
                holder2.getClass();
                AppHelpers.runOnMainThreadDelayed(0, new ServerTimerTask(holder2, 2));
                ((DoneCallback) payload).onDone(true);
                return;
        }
    }
}
