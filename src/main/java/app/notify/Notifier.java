package app.notify;

import java.util.ArrayList;
import java.util.concurrent.Semaphore;

/**
 * Result dialogs waiting to be shown, oldest first. Transfers add to it from any thread; the screen
 * takes the next one when its progress dialog closes.
 */
public final class Notifier {
    public static final Notifier instance = new Notifier();

    public final ArrayList queue = new ArrayList();
    public final Semaphore lock = new Semaphore(1);

    public final void show(DialogConfig config) {
        lock.acquireUninterruptibly();
        queue.add(config);
        lock.release();
    }

    // the oldest waiting dialog, or null
    public final DialogConfig peek() {
        lock.acquireUninterruptibly();
        DialogConfig config = queue.isEmpty() ? null : (DialogConfig) queue.get(0);
        lock.release();
        return config;
    }

    public final void remove(DialogConfig config) {
        lock.acquireUninterruptibly();
        queue.remove(config);
        lock.release();
    }
}
