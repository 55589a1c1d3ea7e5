/*
 * Builds a per-property record of animation timing and values from an animator resource.
 * loadFromResource inflates the resource, unwraps a set into its direct children, and hands them
 * to createFromAnimators. createFromAnimators stores a Timing and the value holders under each
 * ObjectAnimator's property name. Equality and hash code use only the timings map.
 */
package app.motion;

import android.animation.Animator;
import android.animation.AnimatorInflater;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.TimeInterpolator;
import android.content.Context;
import android.util.Log;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;

import java.util.ArrayList;

import android.util.ArrayMap;

public final class MotionSpec {

    public final ArrayMap timings = new ArrayMap();

    public final ArrayMap propertyValues = new ArrayMap();

    public static MotionSpec loadFromResource(Context context, int id) {
        try {
            Animator animator = AnimatorInflater.loadAnimator(context, id);
            // Only direct children are read; a nested set is not an ObjectAnimator, so
            // createFromAnimators throws and the catch below turns that into null.
            if (animator instanceof AnimatorSet)
                return createFromAnimators(((AnimatorSet) animator).getChildAnimations());
            else if (animator != null) {
                ArrayList<Animator> animators = new ArrayList<>();
                animators.add(animator);
                return createFromAnimators(animators);
            }
        }
        catch (Exception ex) {
            Log.w("MotionSpec", "Can't load animation resource ID #0x" + Integer.toHexString(id), ex);
        }
        // Null comes back for a null animator, for a resource that fails to inflate, and for any
        // animator list that createFromAnimators rejects.
        return null;
    }

    public static MotionSpec createFromAnimators(ArrayList<Animator> animators) {
        MotionSpec spec = new MotionSpec();
        int count = animators.size();
        for (int i = 0; i < count; i++) {
            Animator animator = animators.get(i);
            if (!(animator instanceof ObjectAnimator)) {
                throw new IllegalArgumentException("Animator must be an ObjectAnimator: " + animator);
            }
            ObjectAnimator objectAnimator = (ObjectAnimator) animator;
            // Two animators for the same property leave only the later one's values and timing in
            // both maps.
            spec.propertyValues.put(objectAnimator.getPropertyName(), objectAnimator.getValues());
            String propertyName = objectAnimator.getPropertyName();
            long startDelay = objectAnimator.getStartDelay();
            long duration = objectAnimator.getDuration();
            TimeInterpolator interpolator = objectAnimator.getInterpolator();
            // A platform accelerate-decelerate interpolator or a missing one becomes
            // fastOutSlowIn, accelerate becomes fastOutLinearIn and decelerate becomes
            // linearOutSlowIn; any other interpolator is kept as is.
            if (interpolator instanceof AccelerateDecelerateInterpolator || interpolator == null)
                interpolator = AnimationUtils.fastOutSlowInInterpolator;
            else if (interpolator instanceof AccelerateInterpolator)
                interpolator = AnimationUtils.fastOutLinearInInterpolator;
            else if (interpolator instanceof DecelerateInterpolator)
                interpolator = AnimationUtils.linearOutSlowInInterpolator;
            Timing timing = new Timing();
            timing.repeatCount = 0;
            timing.repeatMode = 1;
            timing.delay = startDelay;
            timing.duration = duration;
            timing.interpolator = interpolator;
            // Repeat count and mode are taken from the animator, replacing the defaults set just
            // above.
            timing.repeatCount = objectAnimator.getRepeatCount();
            timing.repeatMode = objectAnimator.getRepeatMode();
            spec.timings.put(propertyName, timing);
        }
        return spec;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj)
            return true;
        if (!(obj instanceof MotionSpec))
            return false;
        MotionSpec that = (MotionSpec) obj;
        // Specs with equal timings but different property values compare equal.
        return timings.equals(that.timings);
    }

    @Override
    public final int hashCode() {
        return timings.hashCode();
    }

    @Override
    public final String toString() {
        String divider = "\n";
        // The text is wrapped in newlines and tagged with the identity hash, so two equal specs
        // still print differently.
        return divider + MotionSpec.class.getName()+ '{'
                + Integer.toHexString(System.identityHashCode(this))
                + " timings: " + timings + '}' + divider;
    }

}
