/*
 * Holds child transitions and passes capture, play, pause, stop and clone on to them, making no
 * animators of its own. Unordered, every child gets a TransitionPauser pointing back at the set,
 * and all children play at once. Ordered, the set starts, each child plays after the previous one
 * ends, and the set ends after the last.
 */
package transition;

import android.animation.Animator;
import android.view.ViewGroup;

import java.util.ArrayList;

/**
 * Runs several transitions on one scene: together, or one after another when ordered.
 */
public final class TransitionSet extends Transition {
    public ArrayList transitions = new ArrayList();
    // set while a child runs, so only the first child start starts the set
    public boolean started;
    // index of the next child to play when ordered
    public int playOrder;
    public boolean ordered;
    // children still running
    public int runningCount;

    public TransitionSet addTransition(Transition transition) {
        transitions.add(transition);
        return this;
    }

    @Override
    public void captureValues(TransitionValues values) {
        for (Object child : transitions) {
            ((Transition) child).captureValues(values);
        }
    }

    @Override
    public Animator createAnimator(ViewGroup sceneRoot, TransitionValues start, TransitionValues end) {
        // the children make their own animators
        return null;
    }

    /**
     * Each child fills its own start or end maps, so the set's own maps stay empty.
     */
    @Override
    public void captureValues(ViewGroup sceneRoot, boolean start) {
        for (Object child : transitions) {
            ((Transition) child).captureValues(sceneRoot, start);
        }
    }

    @Override
    public void play(ViewGroup sceneRoot) {
        // With no children the set still starts and ends, so its listeners are told it finished.
        if (transitions.isEmpty()) {
            start();
            end();
            return;
        }
        if (!ordered) {
            runningCount = transitions.size();
            // Listeners go on every child before any child plays, so a child that has no animators
            // and ends at once is still seen.
            for (Object child : transitions) {
                TransitionPauser tracker = new TransitionPauser();
                tracker.transition = this;
                ((Transition) child).addListener(tracker);
            }
            for (Object child : transitions) {
                ((Transition) child).play(sceneRoot);
            }
            return;
        }
        playOrder = 0;
        start();
        playNext(sceneRoot);
    }

    // plays the child at playOrder, then the one after it when it ends
    private void playNext(final ViewGroup sceneRoot) {
        if (playOrder >= transitions.size()) {
            end();
            return;
        }
        // With three children, child 0 plays and its end plays child 1, then child 2; the end of
        // child 2 finds playOrder at 3 and ends the set.
        Transition child = (Transition) transitions.get(playOrder++);
        child.addListener(new TransitionListener() {
            @Override
            public void onTransitionStart(Transition transition) {
            }

            @Override
            public void onTransitionEnd(Transition transition) {
                // The listener removes itself so the child carries no stale listener into a later
                // play.
                transition.removeListener(this);
                playNext(sceneRoot);
            }
        });
        child.play(sceneRoot);
    }

    @Override
    public void pause(android.view.View sceneRoot) {
        for (Object child : transitions) {
            ((Transition) child).pause(sceneRoot);
        }
    }

    @Override
    public void stop() {
        for (Object child : transitions) {
            ((Transition) child).stop();
        }
    }

    @Override
    public TransitionSet clone() {
        // super.clone copies the reference to the children list, so a fresh list of cloned
        // children keeps the copy from sharing them.
        TransitionSet copy = (TransitionSet) super.clone();
        copy.transitions = new ArrayList();
        for (Object child : transitions) {
            copy.addTransition(((Transition) child).clone());
        }
        copy.started = false;
        copy.runningCount = 0;
        return copy;
    }
}
