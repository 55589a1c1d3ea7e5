// Stand-in for Play Billing's broadcast receiver of purchase updates.
package billing;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public final class BillingReceiver extends BroadcastReceiver {
    public boolean registered = false;

    /**
     * Ignores every broadcast, while Play Billing's receiver forwards purchase updates to the
     * listener.
     */
    @Override
    public final void onReceive(Context context, Intent intent) {
    }

    public final void unregister(Context context) {
        if (this.registered) {
            context.unregisterReceiver(this);
            this.registered = false;
        }
    }
}
