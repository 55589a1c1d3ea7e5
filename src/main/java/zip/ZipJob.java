package zip;

import app.files.source.MediaFile;

import callbacks.TransferCallback;

import java.util.ArrayList;

/**
 * The outcome of preparing files for a transfer or an archive: the file to hand on (a single
 * picked file or the archive written), its counts and the names that could not be added.
 */
public final class ZipJob {
    public int fileCount;
    public int skipCount;
    public long taskId;
    public boolean failed;
    public MediaFile file;
    // 1 when the file is an image, 1 when it is a video
    public int image;
    public int video;
    public TransferCallback callback;
    public int failCount;
    public int retryCount;
    public ArrayList entries = new ArrayList();

    public ZipJob() {
    }

    public ZipJob(int fileCount, int skipCount, long taskId, boolean failed) {
        this.fileCount = fileCount;
        this.skipCount = skipCount;
        this.taskId = taskId;
        this.failed = failed;
    }
}
