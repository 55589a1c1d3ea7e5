// Stand-in for the Play services Preconditions helper: argument and thread checks.
package common;

import android.os.Looper;

public final class Preconditions {
    public static boolean equal(Object a, Object b) {
        return a == b || (a != null && a.equals(b));
    }

    public static Object checkNotNull(Object reference) {
        if (reference == null) {
            throw new NullPointerException("null reference");
        }
        return reference;
    }

    public static Object checkNotNull(Object reference, Object message) {
        if (reference == null) {
            throw new NullPointerException(String.valueOf(message));
        }
        return reference;
    }

    public static void checkNotMainThread(String message) {
        if (Looper.getMainLooper() == Looper.myLooper()) {
            throw new IllegalStateException(message);
        }
    }

    // The caller must not be on the main thread either
    public static void checkBackground() {
        checkNotMainThread("Must not be called on the main application thread");
    }
}
