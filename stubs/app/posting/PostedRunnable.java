// Stand-in for AndroidX ActivityRecreator's clean-up step: unregisters the lifecycle callbacks
// from the application.
package app.posting;

import android.app.Application;

public final class PostedRunnable implements Runnable {
    public final Application application;
    public final int kind;
    public final Application.ActivityLifecycleCallbacks callbacks;

    public PostedRunnable(Application application, int kind, Application.ActivityLifecycleCallbacks callbacks) {
        this.application = application;
        this.kind = kind;
        this.callbacks = callbacks;
    }

    @Override
    public void run() {
        this.application.unregisterActivityLifecycleCallbacks(this.callbacks);
    }
}
