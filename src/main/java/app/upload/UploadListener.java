/*
 * Passes dialog callbacks back to an UploadHandler: a cancel sets its cancelled flag and asks
 * TransferServer to schedule a start with false, and a result of either value finishes the
 * session's source activity.
 */
package app.upload;

import app.core.ResultCallback;
import app.net.connection.HttpServerConnection;
import app.transfer5.ProgressCallback;
import app.transfer.session.TransferServer;

public final class UploadListener
implements ResultCallback,
ProgressCallback {
    public final UploadHandler uploader;

    public UploadListener(UploadHandler uploadHandler) {
        this.uploader = uploadHandler;
    }

    @Override
    public void onCancel() {
        this.uploader.cancelled.set(true);
        TransferServer.INSTANCE.scheduleStart(false);
    }

    @Override
    public void onResult(boolean bl) {
        TransferServer.INSTANCE.getSession().getSource().finish();
    }

    public UploadListener(UploadHandler uploadHandler, HttpServerConnection client) {
        this.uploader = uploadHandler;
    }
}
