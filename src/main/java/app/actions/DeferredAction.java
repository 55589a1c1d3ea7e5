package app.actions;

/**
 * Work handed to the main thread to be done there.
 */
public interface DeferredAction {
    void perform();
}
