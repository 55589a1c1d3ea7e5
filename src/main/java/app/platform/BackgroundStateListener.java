/*
 * Fans a background-state change out to registered app instances. Under the shared instance lock
 * it walks every instance whose notify flag is set. For each state-change entry of that instance,
 * it calls the owner's foreground handler when the new state is false.
 */
package app.platform;

import android.util.Log;

import app.keys.BackgroundObserver;

import hooks.ForegroundHandler;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.concurrent.atomic.AtomicReference;

public final class BackgroundStateListener implements BackgroundObserver {
    /**
     * Process-wide holder for one listener object, readable and settable from any thread.
     */
    public static final AtomicReference<BackgroundStateListener> listenerRef = new AtomicReference<>();

    @Override
    public final void onBackgroundStateChanged(boolean state) {
        synchronized (AppInstance.LOCK) {
            // Iterates a copy of the instance map's values rather than the live map.
            ArrayList<AppInstance> instances = new ArrayList<AppInstance>(AppInstance.INSTANCES.values());
            Iterator<AppInstance> instancesIterator = instances.iterator();
            while (true) {
                if (!instancesIterator.hasNext()) {
                    break;
                }
                AppInstance appInstance = instancesIterator.next();
                if (appInstance.notifyBackgroundChanges.get()) {
                    Log.d("FirebaseApp", "Notifying background state change listeners.");
                    // Entries are cast to StateChangeEntry, so an entry of another type would
                    // throw ClassCastException.
                    Iterator listenersIterator = appInstance.backgroundListeners.iterator();
                    while (true) {
                        if (!listenersIterator.hasNext()) {
                            break;
                        } else {
                            StateChangeEntry entry = (StateChangeEntry) listenersIterator.next();
                            AppInstance owner = entry.owner;
                            // Only the switch to the foreground triggers the handler.
                            if (!state) {
                                ((ForegroundHandler) owner.foregroundHandler.get()).onForeground();
                            } else {
                                owner.getClass();
                            }
                        }
                    }
                }
            }
        }
    }
}
