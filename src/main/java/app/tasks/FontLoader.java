package app.tasks;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Typeface;
import android.util.TypedValue;

import util.AppUtils;

/**
 * Loads font resources (a font file or a font family XML) for views' text appearance.
 */
public final class FontLoader {
    /** One TypedValue per thread, reused by callers to read a resource's value. */
    public static final ThreadLocal valueCache = new ThreadLocal();

    /**
     * Loads the font with the given resource id in the given style, tells callback (synchronously,
     * with true) and returns it; on failure tells callback the reason (-3) and returns null, or
     * throws when no callback is given and fromLayout is false.
     */
    public static Typeface loadFont(Context context, int id, TypedValue value, int style, AppUtils callback, boolean fromLayout, boolean cachedOnly) {
        Resources resources = context.getResources();
        resources.getValue(id, value, true);
        Typeface typeface = null;
        if (!cachedOnly) {
            try {
                typeface = resources.getFont(id);
            } catch (Resources.NotFoundException e) {
                if (callback == null && !fromLayout) {
                    throw e;
                }
            }
        }
        if (typeface == null) {
            if (callback != null) {
                callback.onViewDragStateChanged(-3);
            }
            return null;
        }
        if (style != typeface.getStyle()) {
            typeface = Typeface.create(typeface, style);
        }
        if (callback != null) {
            callback.onTypefaceResolved(typeface, true);
        }
        return typeface;
    }
}
