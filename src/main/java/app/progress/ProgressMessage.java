package app.progress;

/**
 * Progress the sending device reports while it still prepares files (type 1: importing videos):
 * the fraction done and the file it works on.
 */
public final class ProgressMessage {
    public final int type;
    public double progress;
    public String file = "";

    public ProgressMessage(int type, double progress) {
        this.type = type;
        this.progress = progress;
    }

    // the text shown for this progress: the file being prepared
    public final String toKey() {
        return this.file;
    }
}
