package transition;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;

/**
 * Animates the views of a scene from the values captured before a change to those captured after
 * it. Subclasses say which values they record and how they animate them.
 */
public abstract class Transition implements Cloneable {
    public ArrayList listeners = new ArrayList();
    public long duration = 300;
    public HashMap<View, TransitionValues> startValues = new HashMap<>();
    public HashMap<View, TransitionValues> endValues = new HashMap<>();
    public ArrayList<Animator> animators = new ArrayList<>();
    // animators of the last play still running
    private int running;

    /** Records the values this transition animates, for one view. */
    public abstract void captureValues(TransitionValues values);

    /** The animator taking a view from its start to its end values, or null when nothing changes. */
    public abstract Animator createAnimator(ViewGroup sceneRoot, TransitionValues start, TransitionValues end);

    /** Records the values of the root and every view under it, before (start) or after the change. */
    public void captureValues(ViewGroup sceneRoot, boolean start) {
        capture(sceneRoot, start ? startValues : endValues);
    }

    private void capture(View view, HashMap<View, TransitionValues> into) {
        TransitionValues values = new TransitionValues(view);
        captureValues(values);
        values.targetedTransitions.add(this);
        into.put(view, values);
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                capture(group.getChildAt(i), into);
            }
        }
    }

    /** Starts the animators for what changed between the captured start and end values. */
    public void play(ViewGroup sceneRoot) {
        start();
        HashSet<View> views = new HashSet<>(startValues.keySet());
        views.addAll(endValues.keySet());
        animators.clear();
        for (View view : views) {
            Animator animator = createAnimator(sceneRoot, startValues.get(view), endValues.get(view));
            if (animator != null) {
                animators.add(animator);
            }
        }
        running = animators.size();
        if (running == 0) {
            end();
            return;
        }
        for (Animator animator : animators) {
            animator.setDuration(duration);
            animator.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    if (--running == 0) {
                        end();
                    }
                }
            });
            animator.start();
        }
    }

    /** Holds the running animators where they are. */
    public void pause(View sceneRoot) {
        for (Animator animator : animators) {
            animator.pause();
        }
    }

    /** Cancels the running animators; the transition then ends. */
    public void stop() {
        for (Animator animator : new ArrayList<>(animators)) {
            animator.cancel();
        }
    }

    public void start() {
        for (Object listener : new ArrayList(listeners)) {
            ((TransitionListener) listener).onTransitionStart(this);
        }
    }

    public void end() {
        for (Object listener : new ArrayList(listeners)) {
            ((TransitionListener) listener).onTransitionEnd(this);
        }
    }

    public void addListener(TransitionListener listener) {
        listeners.add(listener);
    }

    public void removeListener(TransitionListener listener) {
        listeners.remove(listener);
    }

    /** A copy with no captured values, listeners or animators, ready to run on its own. */
    @Override
    public Transition clone() {
        try {
            Transition copy = (Transition) super.clone();
            copy.listeners = new ArrayList();
            copy.startValues = new HashMap<>();
            copy.endValues = new HashMap<>();
            copy.animators = new ArrayList<>();
            return copy;
        } catch (CloneNotSupportedException e) {
            throw new AssertionError(e);
        }
    }
}
