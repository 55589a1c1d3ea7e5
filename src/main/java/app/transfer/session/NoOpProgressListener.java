/*
 * ProgressListener that ignores every call; getTask returns it for ids without a notification.
 */
package app.transfer.session;

public final class NoOpProgressListener implements ProgressListener {
    @Override
    public final void onProgress(String str, long j, long j2, boolean z) {
    }

    @Override
    public final void showFailed() {
    }

    @Override
    public final void showStarted() {
    }
}
