// Stand-in for AndroidX ViewCompat's per-view registry.
package views;

import java.util.WeakHashMap;

public final class ViewRegistry {
    public static final WeakHashMap views = new WeakHashMap();
}
