package callbacks;

/**
 * A pair of item counts handed along a transfer: the primary kind (images, selected or local
 * items) and the secondary kind (videos, unselected or audio items).
 */
public final class TransferCallback {
    public int primaryCount = 0;
    public int secondaryCount = 0;
}
