/*
 * Holds shared interpolator instances and linear interpolation helpers; lerpClamped turns a value
 * within a bound range into a fraction and passes it to lerp.
 */
package app.motion;

import android.view.animation.DecelerateInterpolator;
import android.view.animation.LinearInterpolator;

public abstract class AnimationUtils {

    public static final LinearInterpolator linearInterpolator = new LinearInterpolator();

    public static final Z.a_2 fastOutSlowInInterpolator = new Z.a_2(Z.a_2.d);

    public static final Z.a_2 linearOutSlowInInterpolator = new Z.a_2();

    public static final Z.a_2 fastOutLinearInInterpolator = new Z.a_2(Z.a_2.e);

    static {
        new DecelerateInterpolator();
    }

    public static float lerp(float startValue, float endValue, float fraction) {
        // For example lerp(10, 20, 0.25) gives 12.5, and fractions outside 0 to 1 extrapolate.
        return startValue + fraction * (endValue - startValue);
    }

    public static float lerpClamped(float startValue, float endValue, float startBound, float endBound, float boundsValue) {
        // Equal bounds never reach the division, because every value is then at or beyond one of
        // them; with bounds 0 and 100, a value of 50 gives lerp at 0.5.
        if (boundsValue <= startBound)
            return startValue;
        if (boundsValue >= endBound)
            return endValue;
        float ratio = (boundsValue - startBound) / (endBound - startBound);
        return lerp(startValue, endValue, ratio);
    }

    public static int lerpInt(float fraction, int startValue, int endValue) {
        float diff = endValue - startValue;
        // The scaled difference is rounded, so fraction 0.5 from 0 to 3 gives 2.
        return startValue + Math.round(fraction * diff);
    }
}
