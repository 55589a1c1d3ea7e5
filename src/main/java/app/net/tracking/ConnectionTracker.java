/*
 * Process-wide singleton that wraps Android service binding and keeps plain ServiceConnections in
 * a concurrent map, so unbinding uses the recorded object and bindings that failed leave no entry.
 * Binding first refuses a component whose package's application info carries the stopped flag,
 * then picks the executor overload of bindService on API 29 and above. TrackedConnection instances
 * bypass the map on both bind and unbind. Unbind errors of three exception types are swallowed.
 */
package app.net.tracking;

import common.Preconditions;
import common.TrackedConnection;

import app.util.ClientHolder;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.content.pm.PackageManager;
import android.os.Build;
import android.util.Log;

import java.util.NoSuchElementException;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executor;

public final class ConnectionTracker {
    public static final Object lock = new Object();
    
    /** @noinspection FieldAccessedSynchronizedAndUnsynchronized*/
    public static volatile ConnectionTracker instance = null;
    /**
     * Maps each ServiceConnection to itself, keyed by equals and hashCode.
     */
    public final ConcurrentHashMap bindings = new ConcurrentHashMap();

    /**
     * Double-checked locking: the volatile field makes a fully built instance visible, and the
     * lock ensures only one is created.
     */
    public static ConnectionTracker getInstance() {
        if (instance == null) {
            synchronized (lock) {
                if (instance == null) {
                    instance = new ConnectionTracker();
                }
            }
        }
        ConnectionTracker connectionTracker = instance;
        Preconditions.checkNotNull(connectionTracker);
        return connectionTracker;
    }

    public final boolean bindConnection(Context context, String caller, Intent intent, ServiceConnection conn, int flags, Executor executor) {
        ComponentName componentName = intent.getComponent();
        if (componentName != null) {
            String packageName = componentName.getPackageName();
            "com.google.android.gms".equals(packageName);
            // A package that cannot be found skips this check and still goes on to the bind
            // attempt.
            try {
                // 0x200000 is the application's stopped flag
                if ((ClientHolder.getClient(context).getApplicationInfo(0, packageName).flags & 0x200000) != 0) {
                    Log.w("ConnectionTracker", "Attempted to bind to a service in a STOPPED package.");
                    return false;
                }
            } catch (PackageManager.NameNotFoundException unused) {
            }
        }

        if (!(conn instanceof TrackedConnection)) {
            ConcurrentHashMap shadowConnection = bindings;
            // putIfAbsent returns the previously stored value; it differs from conn only when
            // another, equal object was registered first, which is logged while the bind still
            // proceeds.
            ServiceConnection existing = (ServiceConnection)shadowConnection.putIfAbsent(conn, conn);
            if (existing != null && conn != existing) {
                Log.w("ConnectionTracker", String.format("Duplicate binding with the same ServiceConnection: %s, %s, %s.", new Object[]{conn, caller, intent.getAction()}));
            }
            if (executor == null) {
                executor = null;
            }

            boolean bound = false;
            try {
                // The executor overload of bindService exists only from API 29; earlier devices or
                // a null executor use the classic overload.
                if (Build.VERSION.SDK_INT >= 29 && executor != null) {
                    bound = context.bindService(intent, flags, executor, conn);
                } else {
                    bound = context.bindService(intent, conn, flags);
                }
            } finally {
                // Runs whether bindService returned false or threw, so a failed bind leaves no
                // record; remove with key and value deletes only an entry still mapped to conn.
                if (!bound) {
                    shadowConnection.remove(conn, conn);
                }
            }
            return bound;
        }

        // TrackedConnection instances are bound directly without any record in the map.
        if (executor == null) {
            executor = null;
        }
        if (Build.VERSION.SDK_INT >= 29 && executor != null) {
            return context.bindService(intent, flags, executor, conn);
        } else {
            return context.bindService(intent, conn, flags);
        }
    }

    public final void unbindConnection(Context context, ServiceConnection conn) {
        if (!(conn instanceof TrackedConnection)) {
            ConcurrentHashMap shadowConnection = bindings;
            if (shadowConnection.containsKey(conn)) {
                try {
                    // Unbinds the stored object, which can be an earlier, equal instance rather
                    // than conn itself.
                    ServiceConnection connection = (ServiceConnection) shadowConnection.get(conn);
                    try {
                        context.unbindService(connection);
                    } catch (IllegalArgumentException | IllegalStateException | NoSuchElementException e) {
                    }
                } finally {
                   // The record is dropped even if unbindService throws an exception that is not
                   // caught above.
                   shadowConnection.remove(conn);
                }
                return;
            }
        }

        try {
            // Reached for TrackedConnection instances and for plain connections with no record,
            // such as ones never bound through this tracker.
            context.unbindService(conn);
        } catch (IllegalArgumentException | IllegalStateException | NoSuchElementException e) {
        }
    }
}
