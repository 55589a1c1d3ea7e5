package state;

import java.util.concurrent.Semaphore;

/**
 * Holds one value shared between threads. Made with kind 29 it is a status text whose semaphore
 * sits in value and guards the text; made without a kind, value is whatever the owner stores.
 */
public final class StateHolder {
    public Object value;
    private final StringBuilder text = new StringBuilder();

    public StateHolder() {
    }

    public StateHolder(int kind) {
        if (kind == 29) {
            this.value = new Semaphore(1);
        }
    }

    /**
     * The status text gathered so far, read under the semaphore.
     */
    public String getState() {
        Semaphore lock = (Semaphore) value;
        lock.acquireUninterruptibly();
        String state = text.toString();
        lock.release();
        return state;
    }
}
