package app.transfer5;

/**
 * Told when the user cancels the processing dialog of a running operation.
 */
public interface ProgressCallback {
    void onCancel();
}
