// Stand-in for the AndroidX/Material motion interpolators (named Z.a_2 by the app): a cubic Bezier
// easing curve from (0, 0) to (1, 1) through two control points. Only the members the app calls.
package Z;

import android.view.animation.Interpolator;
import android.view.animation.PathInterpolator;

public final class a_2 implements Interpolator {
    /** Control points of fast-out-slow-in and fast-out-linear-in. */
    public static final float[] d = {0.4f, 0.0f, 0.2f, 1.0f};
    public static final float[] e = {0.4f, 0.0f, 1.0f, 1.0f};

    private final PathInterpolator curve;

    /** Linear-out-slow-in. */
    public a_2() {
        this(new float[]{0.0f, 0.0f, 0.2f, 1.0f});
    }

    public a_2(float[] controlPoints) {
        curve = new PathInterpolator(controlPoints[0], controlPoints[1], controlPoints[2], controlPoints[3]);
    }

    @Override
    public float getInterpolation(float input) {
        return curve.getInterpolation(input);
    }
}
