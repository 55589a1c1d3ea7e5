// Stand-in for AndroidX ViewCompat's per-view record of captured unhandled key events.
package app.view;

import android.util.SparseArray;

import java.lang.ref.WeakReference;
import java.util.WeakHashMap;

public final class UnhandledKeyEventTracker {
    public WeakHashMap listenerViews;
    public SparseArray capturedKeys;
    public WeakReference lastKeyEvent;
}
