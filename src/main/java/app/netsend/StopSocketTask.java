/*
 * Runnable that drives a NetScanner. Kind 0 stops it by clearing the listening flag under its lock
 * and closing its socket. Any other kind calls listen, which blocks in its receive loop until
 * stopped.
 */
package app.netsend;

import java.net.DatagramSocket;
import java.util.concurrent.Semaphore;

public final class StopSocketTask
        implements Runnable
{

    public final void run()
    {
        switch (this.kind)
        {
            case 0:
                NetScanner owner = this.owner;
                Semaphore lock = owner.lock;

                lock.acquireUninterruptibly();
                // The flag is cleared before the close, so the receive loop, woken by the close,
                // sees it false and exits.
                owner.listening = false;
                lock.release();

                DatagramSocket socket = owner.socket;
                if (socket != null)
                {
                    socket.close();
                    owner.socket = null;
                }
                break;
            default:
                this.owner.listen();
                break;
        }
    }

    public final int kind;
    public final NetScanner owner;

    public StopSocketTask(NetScanner owner, int kind)
    {
        this.kind = kind;
        this.owner = owner;
    }
}
