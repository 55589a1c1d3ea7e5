package app.transfer.dialog;

import app.core.ResultCallback;
import app.transfer3.TransferReceiver;

import java.util.concurrent.Semaphore;

/**
 * Runs once the receive progress dialog is up: sets its count of files and lets the receiver,
 * which waits on the semaphore, go on.
 */
public final class StartCallback implements ResultCallback {
    public final TransferReceiver receiver;
    public final String title;
    public final int fileCount;
    public final Semaphore started;

    public StartCallback(TransferReceiver receiver, String title, int fileCount, Semaphore started) {
        this.receiver = receiver;
        this.title = title;
        this.fileCount = fileCount;
        this.started = started;
    }

    @Override
    public final void onResult(boolean shown) {
        this.receiver.engine.setProgress(0, this.fileCount);
        this.receiver.engine.forwardProgress(0L, 0L, this.title);
        this.started.release();
    }
}
