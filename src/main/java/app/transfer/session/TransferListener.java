/*
 * Callback for a transfer's data chunks and for its completion.
 */
package app.transfer.session;

import data.DataChunk;

public interface TransferListener {
    void onComplete();
    void onChunk(DataChunk dataChunk);
}
