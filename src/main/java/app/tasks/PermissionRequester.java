package app.tasks;

/**
 * Starts the system request for the given permissions.
 */
public interface PermissionRequester {
    void launch(String[] permissions);
}
