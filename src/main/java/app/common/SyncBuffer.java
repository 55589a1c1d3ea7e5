package app.common;

import java.util.ArrayList;
import java.util.concurrent.Semaphore;

/**
 * A list shared between threads; lock must be held while items is read or changed.
 */
public final class SyncBuffer {
    public final Object lock = new Semaphore(1);
    public final Object items = new ArrayList();
}
