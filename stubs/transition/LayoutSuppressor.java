// Stand-in for AndroidX Transition's ViewGroup helper that suppresses layout passes.
package transition;

import android.view.ViewGroup;

public final class LayoutSuppressor {
    public static void suppressLayout(ViewGroup group, boolean suppress) {
        group.suppressLayout(suppress);
    }
}
