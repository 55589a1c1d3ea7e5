// Stand-in for WorkManager's logger: tags and debug lines go to the Android log.
package logging;

import android.util.Log;

public final class Logger2 {
    private static final Logger2 INSTANCE = new Logger2();

    public static Logger2 get() {
        return INSTANCE;
    }

    public static String createTag(String name) {
        return "WM-" + name;
    }

    public final void debug(String tag, String message, Throwable... throwables) {
        if (throwables != null && throwables.length > 0) {
            Log.d(tag, message, throwables[0]);
        } else {
            Log.d(tag, message);
        }
    }
}
