// Stand-in for Play Billing's connection to the store's billing service. Binding only succeeds on
// a device with the store; then the client is marked connected and the manager told.
package billing;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;

public final class BillingServiceConnection implements ServiceConnection {
    public final Object lock = new Object();
    public final BillingConnection client;
    public Object listener;
    public boolean disconnected = false;

    public BillingServiceConnection(BillingConnection client, Object listener) {
        this.client = client;
        this.listener = listener;
    }

    @Override
    public final void onServiceConnected(ComponentName name, IBinder binder) {
        Object setupListener;
        synchronized (this.lock) {
            if (this.disconnected) {
                return;
            }
            setupListener = this.listener;
        }
        this.client.service = binder;
        this.client.state = 2;
        // the setup listener (a ByteArrayBuffer of kind 22) hears that setup succeeded
        if (setupListener != null) {
            ((app.buffer.ByteArrayBuffer) setupListener).onResult(BillingStatuses.OK);
        }
    }

    @Override
    public final void onServiceDisconnected(ComponentName name) {
        this.client.service = null;
        this.client.state = 0;
    }
}
