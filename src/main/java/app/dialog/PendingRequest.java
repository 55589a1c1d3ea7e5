/*
 * An entry in the presenter queue's pending map, stored under the same id, linking a session to
 * its progress callback.
 */
package app.dialog;

import app.transfer5.ProgressCallback;

public final class PendingRequest {
    public final long id;
    public final ProcessingSession owner;
    public final ProgressCallback callback;

    public PendingRequest(long id, ProcessingSession owner, ProgressCallback callback) {
        this.id = id;
        this.owner = owner;
        this.callback = callback;
    }
}
