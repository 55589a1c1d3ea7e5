package events;

/**
 * Told when a step has finished, and whether it went well.
 */
public interface DoneCallback {
    void onDone(boolean success);
}
