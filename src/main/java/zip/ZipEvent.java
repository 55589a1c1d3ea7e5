package zip;

/**
 * Progress of an archive run as the zip library reports it to its listener. type 2 means
 * preparing or zipping, 3 writing or extracting, 1 importing. totalProgress runs from 0 to 1;
 * currentFileProgress is -1 when there is no per-file progress.
 */
public final class ZipEvent {
    public final int type;
    public final double totalProgress;
    public double currentFileProgress = -1.0;
    public String currentFileName = "";
    public String zipFileName = "";

    public ZipEvent(int type, double totalProgress) {
        this.type = type;
        this.totalProgress = totalProgress;
    }

    // What the run does, for the transfer list: importing photos and videos or zipping.
    public final String getLabel() {
        return this.type == 1 ? "Importing" : "Zipping";
    }

    // The line under the total bar: the file being processed, else the archive's name.
    public final String getStatusText() {
        return !this.currentFileName.equals("") ? this.currentFileName : this.zipFileName;
    }

    // Progress of the current file in whole percent, e.g. 0.257 gives "25%".
    public final String getPercentText() {
        return ((int) (this.currentFileProgress * 100.0d)) + "%";
    }
}
