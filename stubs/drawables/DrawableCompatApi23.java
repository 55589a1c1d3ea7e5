// Stand-in for AndroidX DrawableCompat's API 23 layout-direction helpers.
package drawables;

import android.graphics.drawable.Drawable;

public final class DrawableCompatApi23 {
    public static int getLayoutDirection(Drawable drawable) {
        return drawable.getLayoutDirection();
    }

    public static boolean setLayoutDirection(Drawable drawable, int direction) {
        return drawable.setLayoutDirection(direction);
    }
}
