/*
 * Per-transfer options for startTask: a fixed compressed flag, a mutable done flag and a message.
 */
package app.transfer.session;

public final class TransferOptions {
    public boolean done = false;
    public String message = "";
    public final boolean isCompressed;

    public TransferOptions(boolean compressed) {
        this.isCompressed = compressed;
    }
}
