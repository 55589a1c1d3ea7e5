// Stand-in for AndroidX ContextCompat's API 23 colour lookup.
package app.context;

import android.content.Context;

public final class ContextColors {
    public static int getColor(Context context, int id) {
        return context.getColor(id);
    }
}
