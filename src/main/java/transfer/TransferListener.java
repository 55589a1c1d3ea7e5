/*
 * Receives the progress and the stop outcome of an HTTP transfer.
 */
package transfer;

import http.HttpRequest;

public interface TransferListener {
    void onStopped(HttpRequest req, boolean success);
    void onProgress(HttpRequest req, long current, long total);
}
