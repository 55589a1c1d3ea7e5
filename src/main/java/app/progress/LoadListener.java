package app.progress;

/**
 * Told how much of a copy or move is done, in bytes.
 */
public interface LoadListener {
    void onProgress(long done, long total);
}
