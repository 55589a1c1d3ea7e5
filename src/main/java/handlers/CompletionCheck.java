package handlers;

/**
 * Tells whether a piece of work has finished.
 */
public interface CompletionCheck {
    boolean isDone();
}
