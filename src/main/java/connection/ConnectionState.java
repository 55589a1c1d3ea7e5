package connection;

import java.util.concurrent.Semaphore;

/**
 * Shared state of the transfer server: its flags, each behind its own single-permit lock, and the
 * screen registered as its client.
 */
public final class ConnectionState {
    public boolean running = false;
    public final Semaphore runningLock = new Semaphore(1);
    public boolean paused = false;
    public final Semaphore pausedLock = new Semaphore(1);
    public boolean cancelled = false;
    public final Semaphore cancelledLock = new Semaphore(1);
    public boolean bound = false;
    public final Semaphore boundLock = new Semaphore(1);
    // true while at least one client is connected
    public boolean connected = false;
    public final Semaphore connectedLock = new Semaphore(1);
    // held while the connection state changes; screens wait on it before touching the client
    public final Semaphore gate = new Semaphore(1);
    // the screen registered with the server, guarded by lock
    public Object client = null;
    public final Semaphore lock = new Semaphore(1);
}
