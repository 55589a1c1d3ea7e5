// Stand-in for Firebase's app instance registry. The app never initialises Firebase, so the
// registry stays empty.
package app.platform;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicReference;

public final class AppInstance {
    public static final Object LOCK = new Object();
    public static final Map<String, AppInstance> INSTANCES = new HashMap<>();

    public final AtomicBoolean notifyBackgroundChanges = new AtomicBoolean();
    public final CopyOnWriteArrayList backgroundListeners = new CopyOnWriteArrayList();
    // the handler told when the app returns to the foreground
    public final AtomicReference foregroundHandler = new AtomicReference();

    // Starts the instance's components; the stand-in has none
    public void initialize() {
    }
}
