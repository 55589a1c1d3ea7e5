/*
 * Records each view's left, top, right and bottom as a Rect. For a view whose bounds differ
 * between the two captures, it puts the view back at the old bounds and animates each edge
 * linearly to the new one over the transition.
 */
package transition;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;

/**
 * Moves and resizes views whose bounds changed, from the old bounds to the new.
 */
public final class ChangeBounds extends Transition {
    private static final String BOUNDS = "android:changeBounds:bounds";

    @Override
    public void captureValues(TransitionValues values) {
        View view = values.view;
        // A view that was never laid out and has zero size gets no bounds, so createAnimator skips
        // it.
        if (view.isLaidOut() || view.getWidth() != 0 || view.getHeight() != 0) {
            values.values.put(BOUNDS, new Rect(view.getLeft(), view.getTop(), view.getRight(), view.getBottom()));
        }
    }

    @Override
    public Animator createAnimator(ViewGroup sceneRoot, TransitionValues start, TransitionValues end) {
        if (start == null || end == null) {
            return null;
        }
        final Rect from = (Rect) start.values.get(BOUNDS);
        final Rect to = (Rect) end.values.get(BOUNDS);
        if (from == null || to == null || from.equals(to)) {
            return null;
        }
        final View view = end.view;
        // Moves the view back to its old place at once, before the frame draws it at the new
        // bounds.
        ViewUtils.setLeftTopRightBottom(view, from.left, from.top, from.right, from.bottom);
        ValueAnimator animator = ValueAnimator.ofFloat(0.0f, 1.0f);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                float f = (Float) animation.getAnimatedValue();
                // Each edge is its start value plus the rounded fraction of the distance: left
                // going from 0 to 100 at f 0.25 gives 25.
                ViewUtils.setLeftTopRightBottom(view,
                        from.left + Math.round(f * (to.left - from.left)),
                        from.top + Math.round(f * (to.top - from.top)),
                        from.right + Math.round(f * (to.right - from.right)),
                        from.bottom + Math.round(f * (to.bottom - from.bottom)));
            }
        });
        return animator;
    }
}
