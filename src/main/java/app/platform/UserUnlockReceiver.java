/*
 * Broadcast receiver that, on delivery, initializes every registered app instance under the shared
 * lock and then unregisters itself through the context it was built with.
 */
package app.platform;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import java.util.Iterator;
import java.util.concurrent.atomic.AtomicReference;

public final class UserUnlockReceiver extends BroadcastReceiver {
    public static final AtomicReference<UserUnlockReceiver> instanceRef = new AtomicReference<>();
    public final Context context;

    public UserUnlockReceiver(Context context) {
        this.context = context;
    }

    @Override
    public final void onReceive(Context receiverContext, Intent intent) {
        synchronized (AppInstance.LOCK) {
            Iterator it = AppInstance.INSTANCES.values().iterator();
            while (it.hasNext()) {
                AppInstance appInstance = (AppInstance) it.next();
                appInstance.initialize();
            }
        }
        // Unregistering after the loop stops further deliveries to this receiver object.
        this.context.unregisterReceiver(this);
    }
}
