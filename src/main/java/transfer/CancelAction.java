/*
 * Routes cancel and result callbacks for a FileImporter to the shared transfer server.
 */
package transfer;

import app.core.ResultCallback;
import app.net.connection.HttpServerConnection;
import app.transfer.session.TransferServer;
import app.transfer5.ProgressCallback;

public final class CancelAction implements ResultCallback, ProgressCallback {
    /**
     * Holds the constructor's int; the one-argument constructor sets it to 0.
     */
    public final int variant;
    public final FileImporter importer;

    public CancelAction(FileImporter fileImporter, HttpServerConnection httpServerConnection, int i) {
        this.variant = i;
        this.importer = fileImporter;
    }

    public CancelAction(FileImporter fileImporter) {
        this.variant = 0;
        this.importer = fileImporter;
    }

    @Override
    public final void onCancel() {
        // Every variant marks the importer cancelled, then calls the server's scheduleStart with
        // false.
        switch (this.variant) {
            case 0:
                this.importer.cancelled.set(true);
                TransferServer.INSTANCE.scheduleStart(false);
                return;
            default:
                this.importer.cancelled.set(true);
                TransferServer.INSTANCE.scheduleStart(false);
                return;
        }
    }

    @Override
    public final void onResult(boolean z) {
        // The boolean is not read; the call finishes the source of the server's current session.
        this.importer.getClass();
        TransferServer.INSTANCE.getSession().getSource().finish();
    }
}
