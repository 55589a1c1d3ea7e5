package importing;

/**
 * Progress of importing picked videos before they are sent: the fraction done, negative when
 * unknown, and the file being imported.
 */
public final class ProgressEvent {
    public final double fraction;
    public final String fileName;

    public ProgressEvent(double fraction, String fileName) {
        this.fraction = fraction;
        this.fileName = fileName;
    }
}
