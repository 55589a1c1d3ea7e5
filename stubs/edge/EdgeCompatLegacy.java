// Stand-in for AndroidX EdgeEffectCompat's pull before API 31.
package edge;

import android.widget.EdgeEffect;

public final class EdgeCompatLegacy {
    public static void onPull(EdgeEffect effect, float deltaDistance, float displacement) {
        effect.onPull(deltaDistance, displacement);
    }
}
