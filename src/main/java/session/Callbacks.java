/*
 * Completion contract: either an integer error code or a plain completion signal.
 */
package session;

public interface Callbacks {
    void onError(int errorCode);

    void onComplete();
}
