// Stand-in for AndroidX DrawableCompat's API 21 tint.
package drawables;

import android.graphics.drawable.Drawable;

public final class DrawableCompatApi21 {
    public static void setTint(Drawable drawable, int color) {
        drawable.setTint(color);
    }
}
