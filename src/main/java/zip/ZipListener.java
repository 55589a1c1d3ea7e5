package zip;

import callbacks.TransferCallback;

/**
 * Listener the zip library reports to: progress while a run goes on, then its finished result.
 */
public interface ZipListener {
    void onProgressInfo(ZipEvent event);

    void onFinished(TransferCallback result);
}
