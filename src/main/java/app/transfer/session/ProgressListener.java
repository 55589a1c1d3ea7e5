/*
 * Receives transfer progress and one of two finishing calls from TransferTasks.
 */
package app.transfer.session;

public interface ProgressListener {
    void onProgress(String str, long j, long j2, boolean z);
    void showFailed();
    void showStarted();
}
