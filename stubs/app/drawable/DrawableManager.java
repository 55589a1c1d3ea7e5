// Stand-in for AppCompat's drawable manager: loads drawables by resource id for a context.
package app.drawable;

import android.content.Context;
import android.graphics.drawable.Drawable;

public final class DrawableManager {
    private static DrawableManager instance;

    public final ResourceManager resourceManager = new ResourceManager();

    /**
     * The loader behind the manager.
     */
    public static final class ResourceManager {
        public synchronized Drawable getDrawable(Context context, int resId, boolean failIfNotKnown) {
            return context.getDrawable(resId);
        }
    }

    public static synchronized DrawableManager get() {
        if (instance == null) {
            instance = new DrawableManager();
        }
        return instance;
    }

    public synchronized Drawable getDrawable(Context context, int resId) {
        return resourceManager.getDrawable(context, resId, false);
    }
}
