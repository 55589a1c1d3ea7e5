/*
 * Singleton that runs the transfer socket server. startServer binds a ServerSocket to the IP in
 * config.holder and the configured port, retrying if the bind fails. It then accepts clients in a
 * loop and hands each to the executor, as an HttpServerConnection or an HttpClientConnection
 * depending on the paused flag read after binding. stop increments stopCount, clears running,
 * closes the tracked clients and the server socket, and the socket close makes accept throw. A
 * start restarts itself only while running is set and stopCount is unchanged. socketLock keeps
 * binding and stop apart, and each ConnectionState flag has its own semaphore.
 */
package app.transfer.session;

import app.core.ResultCallback;
import app.core2.CompositeTask;
import app.server.ui.ServerSettings;
import app.server.ui.ValueProvider;
import app.ui.actions.DeferredTask;
import app.ui2.DatabaseViewHelper;
import app.util.AppUtils;
import zip.ZipManager;
import connection.ConnectionState;
import state.NotifyTask;
import app.net.connection.SocketConnection;
import app.net.connection.HttpClientConnection;
import app.net.connection.HttpServerConnection;
import executor.TaskExecutor;
import media.TaskRunner;
import transfer.ImportStatus;
import base.BaseActivity;

import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.util.ArrayList;
import java.util.concurrent.Semaphore;

public final class TransferServer {
    public static final TransferServer INSTANCE = new TransferServer();

    /**
     * Replaced on every bind attempt; stop closes whichever instance is current.
     */
    public ServerSocket serverSocket = null;
    /**
     * Held while binding and throughout stop, and released before accept so that stop can close
     * the socket.
     */
    public final Semaphore socketLock = new Semaphore(1);
    public final ConnectionState state = new ConnectionState();
    public final DatabaseViewHelper config = new DatabaseViewHelper();
    public final Semaphore stateLock = new Semaphore(1);
    public BaseActivity session = null;
    public final CompositeTask clients = new CompositeTask(state);
    // Counts the calls to stop(); a start that sees it change leaves the server to any newer start.
    public volatile int stopCount = 0;

    /**
     * The cast requires session to also be a ValueProvider, or it throws ClassCastException.
     */
    public final ValueProvider getSession() {
        stateLock.acquireUninterruptibly();
        BaseActivity activity = session;
        stateLock.release();
        return (ValueProvider) activity;
    }

    public final boolean isRunning() {
        state.runningLock.acquireUninterruptibly();
        boolean running = state.running;
        state.runningLock.release();
        return running;
    }

    public final void setPaused(boolean paused) {
        state.pausedLock.acquireUninterruptibly();
        state.paused = paused;
        state.pausedLock.release();
    }

    public final void setCancelled(boolean cancelled) {
        state.cancelledLock.acquireUninterruptibly();
        state.cancelled = cancelled;
        state.cancelledLock.release();
    }

    public final void setSession(ValueProvider provider) {
        stateLock.acquireUninterruptibly();
        session = (BaseActivity) provider;
        stateLock.release();
    }

    /**
     * Blocks until gate has a permit and hands it straight back, so the caller waits without
     * holding the gate.
     */
    public final void awaitGate() {
        state.gate.acquireUninterruptibly();
        state.gate.release();
    }

    /**
     * Makes a fresh socket and binds it to the IP read under config.extra; any exception is logged
     * and gives false.
     */
    public final boolean bindServer() {
        boolean bound = false;
        int port = ServerSettings.getPort();
        try {
            serverSocket = new ServerSocket();

            ((Semaphore) config.extra).acquireUninterruptibly();
            String ip = ((String) config.holder);
            ((Semaphore) config.extra).release();

            InetSocketAddress address = new InetSocketAddress(ip, port);
            // setReuseAddress must be called before bind to take effect, so that a restart can
            // rebind a port still in TIME_WAIT.
            serverSocket.setReuseAddress(true);
            serverSocket.bind(address);
            bound = true;
        } catch (Exception e) {
            AppUtils.logEvent("Server_setupSocket_err");
            bound = false;
        }

        ((Semaphore) config.extra).acquireUninterruptibly();
        String ip = ((String) config.holder);
        ((Semaphore) config.extra).release();

        // When no IP is set, the Wi-Fi address is stored for the next attempt; this attempt keeps
        // its own result.
        if (ip.equals("")) {
            AppUtils.logEventOnce("Server_setupSocket_IP_not_set");
            String ipAddr = AppUtils.getWifiIpAddress();
            ((Semaphore) config.extra).acquireUninterruptibly();
            config.holder = ipAddr;
            ((Semaphore) config.extra).release();
        }

        return bound;
    }

    /**
     * Blocks the caller for the life of the server and calls onBindFailure with true after each
     * successful bind; once bindAttempt exceeds 20 it returns at once.
     */
    public final void startServer(ResultCallback onBindFailure, int bindAttempt) {
        if (bindAttempt > 20) return;

        socketLock.acquireUninterruptibly();
        // If stopCount later differs from this snapshot, stop has run, and this run must stop
        // retrying and not restart.
        int stops = stopCount;

        state.pausedLock.acquireUninterruptibly();
        state.pausedLock.release();

        state.boundLock.acquireUninterruptibly();
        // bound is cleared before running is set, so the flag from an earlier run is never seen as
        // bound while this run binds.
        state.bound = false;
        state.boundLock.release();

        state.runningLock.acquireUninterruptibly();
        state.running = true;
        state.runningLock.release();

        // Try to bind up to 5000 times, then keep retrying every 2 seconds
        boolean bound;
        int attempts = 0;
        do {
            // Each retry closes the previous socket first to free its port.
            if (serverSocket != null) {
                try {
                    serverSocket.close();
                } catch (Exception ignored) {
                }
            }
            bound = bindServer();
        } while (!bound && ++attempts < 5000);

        if (!bound) {
            AppUtils.logEvent("prepareSocket_failed");

            do {
                if (serverSocket != null) {
                    try {
                        serverSocket.close();
                    } catch (Exception ignored) {
                    }
                }

                // socketLock is dropped during each 2 s sleep so that stop can run; after the lock
                // is retaken, a stop seen through running or stopCount ends the retries.
                socketLock.release();
                try {
                    Thread.sleep(2000);
                } catch (Exception ignored) {
                }
                socketLock.acquireUninterruptibly();
                if (!isRunning() || stopCount != stops) break;

                bound = bindServer();
            } while (!bound);
        }

        if (bound) {
            state.boundLock.acquireUninterruptibly();
            state.bound = true;
            state.boundLock.release();

            // The lock is released before the callback and accept, so stop can take it and close
            // the socket.
            socketLock.release();
            onBindFailure.onResult(true);

            try {
                state.pausedLock.acquireUninterruptibly();
                // paused is read once, so a later change affects only the next start.
                boolean agent = state.paused;
                state.pausedLock.release();

                // Accept clients until the server socket is closed
                while (true) {
                    Socket socket = serverSocket.accept();

                    SocketConnection conn;
                    if (!agent) {
                        conn = new HttpServerConnection(socket, socket.getInetAddress().getHostAddress(), true);
                    } else {
                        conn = new HttpClientConnection(socket, socket.getInetAddress().getHostAddress(), false);
                    }
                    // Each client runs on the executor, so accept resumes at once.
                    TaskExecutor.execute(new TaskRunner(this, 10, conn));
                }
            } catch (Exception ignored) {
            }
        } else {
            socketLock.release();
        }

        // The loop only exits through an exception. Restart unless stop() was called since.
        if (isRunning() && stopCount == stops) {
            // Each restart adds a stack frame; the bindAttempt check bounds how deep this goes.
            startServer(onBindFailure, bindAttempt + 1);
        }
    }

    /**
     * Clears the zip state and the import message, then hands the start to a DeferredTask on the
     * executor, off the calling thread.
     */
    public final void scheduleStart(boolean flag) {
        ZipManager.instance.reset();
        ImportStatus imp = ImportStatus.INSTANCE;
        imp.setMessage("");
        TaskExecutor.execute(new DeferredTask(this, flag, 7));
    }

    /**
     * With force set, stop does nothing while cancelled is set.
     */
    public final void stop(boolean force) {
        socketLock.acquireUninterruptibly();

        if (force) {
            state.cancelledLock.acquireUninterruptibly();
            boolean cancelled = state.cancelled;
            state.cancelledLock.release();

            if (cancelled) {
                socketLock.release();
                return;
            }
        }

        // Incremented under socketLock, the same lock startServer holds while taking its snapshot,
        // so each stop is counted once and seen by the next check.
        stopCount++;
        state.runningLock.acquireUninterruptibly();
        state.running = false;
        state.runningLock.release();

        CompositeTask composite = clients;

        // The clients are copied under the list's semaphore and closed outside it, so closeAll
        // does not run while the list is locked.
        ArrayList<SocketConnection> copy = new ArrayList<>();
        ((Semaphore) composite.helper).acquireUninterruptibly();
        copy = new ArrayList<>((ArrayList<SocketConnection>) composite.target);
        ((Semaphore) composite.helper).release();

        for (SocketConnection c : copy) {
            c.closeAll();
        }

        // Closing the socket makes a blocked accept throw, which ends the accept loop without a
        // restart.
        if (serverSocket != null) {
            try {
                serverSocket.close();
            } catch (Exception ignored) {
            }
        }

        ((Semaphore) composite.primary).acquireUninterruptibly();
        ((ArrayList) composite.holder).clear();
        ((Semaphore) composite.primary).release();

        TaskExecutor.execute(new NotifyTask(state, 0));
        socketLock.release();
    }
}
