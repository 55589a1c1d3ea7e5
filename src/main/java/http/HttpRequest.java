package http;

import app.files.source.MediaFile;

/**
 * One file sent over a connection, with the name its progress is reported under.
 */
public final class HttpRequest {
    public final Object file;
    // how the file is read: 1 when it is sent to another device
    public int mode = 0;
    // how many files the request stands for
    public int fileCount;

    public HttpRequest(MediaFile file) {
        this.file = file;
    }

    public final String getFileName() {
        return ((MediaFile) this.file).getName();
    }
}
