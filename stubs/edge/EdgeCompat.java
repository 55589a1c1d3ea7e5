// Stand-in for AndroidX EdgeEffectCompat's API 31 stretch helpers.
package edge;

import android.widget.EdgeEffect;

public final class EdgeCompat {
    public static float getDistance(EdgeEffect effect) {
        return effect.getDistance();
    }

    /**
     * Errors from onPullDistance reach the caller here; AndroidX's helper catches them, falls back
     * to onPull and returns 0.
     */
    public static float onPull(EdgeEffect effect, float deltaDistance, float displacement) {
        return effect.onPullDistance(deltaDistance, displacement);
    }
}
