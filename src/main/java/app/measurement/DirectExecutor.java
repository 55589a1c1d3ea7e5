/*
 * Runs a task at once on the calling thread when mode is 0, and hands it to the app's shared
 * background executor for any other mode.
 */
package app.measurement;

import app.container.AppContainer;

import java.util.concurrent.Executor;

public final class DirectExecutor implements Executor {
    public final int mode;

    public DirectExecutor(int mode) {
        this.mode = mode;
    }

    @Override
    public final void execute(Runnable command) {
        switch (this.mode) {
            case 0:
                command.run();
                return;
            default:
                AppContainer.getComponent().executors.backgroundExecutor.execute(command);
                return;
        }
    }
}
