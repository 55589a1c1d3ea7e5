package state;

import connection.ConnectionState;

/**
 * Records that the server has a connected client (kind 1) or none left (kind 0).
 */
public final class NotifyTask implements Runnable {
    public final ConnectionState state;
    public final int kind;

    public NotifyTask(ConnectionState state, int kind) {
        this.state = state;
        this.kind = kind;
    }

    @Override
    public final void run() {
        ConnectionState state = this.state;
        state.gate.acquireUninterruptibly();
        state.connectedLock.acquireUninterruptibly();
        state.connected = this.kind == 1;
        state.connectedLock.release();
        state.gate.release();
    }
}
