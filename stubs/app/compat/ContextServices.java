// Stand-in for AndroidX's ContextCompat system service lookup.
package app.compat;

import android.content.Context;

/**
 * Unlike ContextCompat, which looks up a name table on releases before API 23, both methods always
 * call Context directly.
 */
public final class ContextServices {
    public static Object getService(Context context, Class serviceClass) {
        return context.getSystemService(serviceClass);
    }

    public static String getServiceName(Context context, Class serviceClass) {
        return context.getSystemServiceName(serviceClass);
    }
}
