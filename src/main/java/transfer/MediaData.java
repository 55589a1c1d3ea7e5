package transfer;

/**
 * The data handed to OnDataListener.
 */
public final class MediaData {
}
