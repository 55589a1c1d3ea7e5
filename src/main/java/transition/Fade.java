/*
 * Records each view's visibility and, for a view that moved into or out of VISIBLE, animates its
 * transition alpha: from 0 to 1 in mode 1 when it appears, and from 1 to 0 in mode 2 when it
 * disappears.
 */
package transition;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.util.Property;
import android.view.View;
import android.view.ViewGroup;

/**
 * Fades views in (mode 1) as they become visible, or out (mode 2) as they become hidden.
 */
public final class Fade extends Transition {
    private static final String VISIBILITY = "android:fade:visibility";

    private final int mode;

    public Fade(int mode) {
        this.mode = mode;
    }

    @Override
    public void captureValues(TransitionValues values) {
        values.values.put(VISIBILITY, values.view.getVisibility());
    }

    private static boolean visible(TransitionValues values) {
        // A missing record counts as not visible, so a view present only after the change counts
        // as appearing.
        return values != null && (Integer) values.values.get(VISIBILITY) == View.VISIBLE;
    }

    @Override
    public Animator createAnimator(ViewGroup sceneRoot, TransitionValues start, TransitionValues end) {
        if (end == null || visible(start) == visible(end)) {
            return null;
        }
        final View view = end.view;
        if (mode == 1 && visible(end)) {
            return ObjectAnimator.ofFloat(view, (Property) ViewUtils.translationAlpha, 0.0f, 1.0f);
        }
        if (mode == 2 && visible(start)) {
            // shown while it fades, then given its new visibility back
            final int hidden = view.getVisibility();
            view.setVisibility(View.VISIBLE);
            ObjectAnimator animator = ObjectAnimator.ofFloat(view, (Property) ViewUtils.translationAlpha, 1.0f, 0.0f);
            animator.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    // Resets the alpha so the view is opaque the next time it is shown.
                    view.setTransitionAlpha(1.0f);
                    view.setVisibility(hidden);
                }
            });
            return animator;
        }
        // Any other mode, or a change in the direction this mode does not handle, gets no
        // animator.
        return null;
    }
}
