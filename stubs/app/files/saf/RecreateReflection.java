// Stand-in for AndroidX's ActivityRecreator reflection handles. No lookups are made, so every
// handle is null and callers fall back to Activity.recreate().
package app.files.saf;

import android.os.Handler;
import android.os.Looper;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

public final class RecreateReflection {
    public static final Handler mainHandler = new Handler(Looper.getMainLooper());
    public static final Field tokenField = null;
    public static final Field mainThreadField = null;
    public static final Method performStopMethod = null;
    public static final Method performStopLegacyMethod = null;
    public static final Method relaunchMethod = null;
}
