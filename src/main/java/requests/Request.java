package requests;

import java.util.concurrent.Semaphore;

/**
 * The send screen's connection to the device it sends to: the connection, the screen that hears
 * about failures, and whether the user cancelled. connection and cancelled are guarded by lock.
 */
public final class Request {
    public Object lock = new Semaphore(1);
    public boolean cancelled = false;
    public Object connection = null;
    public Object errorListener = null;
}
