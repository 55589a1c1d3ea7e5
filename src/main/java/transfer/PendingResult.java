package transfer;

/**
 * A scan result held back until the scan's owner can take it; delivered in place of the raw scan
 * results.
 */
public final class PendingResult {
}
