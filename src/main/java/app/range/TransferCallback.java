package app.range;

/**
 * A range of byte positions found in a buffer: start inclusive, end exclusive.
 */
public final class TransferCallback {
    public final int kind;
    public int start;
    public int end;

    public TransferCallback(int kind) {
        this.kind = kind;
    }
}
