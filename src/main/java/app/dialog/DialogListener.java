/*
 * Receives a session's message text and its success, cancel or failure outcome.
 */
package app.dialog;

public interface DialogListener {
    void showMessage(String msg);
    void onSuccess();
    void onCancel();
    void onFailure();
}
