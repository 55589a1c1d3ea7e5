/*
 * Holds when one animated property runs, compared by value so equal timings match as keys in
 * hash-based collections. Delay, duration, repeat count, repeat mode and the interpolator's class
 * decide equality, so two interpolators of one class but different settings count as the same
 * timing.
 */
package app.motion;

import android.animation.TimeInterpolator;

/**
 * When one property of a MotionSpec animates: its delay, duration, easing and repeats.
 */
public final class Timing {
    public long delay;
    public long duration;
    public TimeInterpolator interpolator;
    public int repeatCount;
    public int repeatMode;

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof Timing)) {
            return false;
        }
        Timing that = (Timing) obj;
        return delay == that.delay && duration == that.duration && repeatCount == that.repeatCount
                && repeatMode == that.repeatMode && interpolator.getClass().equals(that.interpolator.getClass());
    }

    @Override
    public int hashCode() {
        // Folds the 64-bit delay into 32 bits by XORing its high half into its low half; a delay
        // of 5 gives 5.
        int result = (int) (delay ^ (delay >>> 32));
        result = 31 * result + (int) (duration ^ (duration >>> 32));
        result = 31 * result + interpolator.getClass().hashCode();
        result = 31 * result + repeatCount;
        return 31 * result + repeatMode;
    }

    @Override
    public String toString() {
        // The hex identity hash tells apart instances that are equal by value.
        return "\n" + getClass().getName() + '{' + Integer.toHexString(System.identityHashCode(this))
                + " delay: " + delay + " duration: " + duration + " interpolator: " + interpolator.getClass()
                + " repeatCount: " + repeatCount + " repeatMode: " + repeatMode + "}\n";
    }
}
