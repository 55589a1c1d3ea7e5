package app.actions;

/**
 * Action of one row in a menu dialog; the row's click dismisses the dialog and then calls onAction.
 */
public interface ActionCallback {
    void onAction();
}
