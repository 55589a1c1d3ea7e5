package importing;

import callbacks.TransferCallback;

/**
 * Told how the import of picked items goes and, at its end, how many items of each kind it
 * produced.
 */
public interface ImportListener {
    void onProgress(ProgressEvent event);

    void setCallback(TransferCallback counts);
}
