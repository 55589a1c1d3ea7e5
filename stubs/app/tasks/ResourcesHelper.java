// Stand-in for AndroidX ResourcesCompat's colour-list cache.
package app.tasks;

import android.content.res.ColorStateList;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.util.SparseArray;

import java.util.WeakHashMap;

public final class ResourcesHelper {
    public static final Object cacheLock = new Object();
    // Parsed lists per Resources and theme, by resource id
    public static final WeakHashMap colorStateCache = new WeakHashMap();
    public static final ThreadLocal typedValueHolder = new ThreadLocal();

    /**
     * Unlike ResourcesCompat, this stub has no method that reads cached entries back; it only
     * stores them.
     */
    public static void addToColorStateCache(ColorStateListCacheKey key, int id, ColorStateList list, Resources.Theme theme) {
        synchronized (cacheLock) {
            SparseArray entries = (SparseArray) colorStateCache.get(key);
            if (entries == null) {
                entries = new SparseArray();
                colorStateCache.put(key, entries);
            }
            Configuration configuration = new Configuration(key.resources.getConfiguration());
            entries.append(id, new ColorStateListCacheEntry(list, configuration, theme == null ? 0 : theme.hashCode()));
        }
    }
}
