/*
 * Starts a transition that was waiting on its scene root. On the root's next pre-draw it records
 * the end values and plays the transition, and keeps it in TransitionManager's running list for
 * that root until it ends. If the root is detached first, the pending mark is dropped and the
 * root's running transitions are stopped. Start values must already be captured by the time this
 * listener fires.
 */
package transition;

import android.util.ArrayMap;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;

import java.util.ArrayList;

/**
 * Runs a delayed transition on the next draw of its scene root, once the change was laid out,
 * and drops it if the root leaves the window first.
 */
public final class AttachListener implements View.OnAttachStateChangeListener, ViewTreeObserver.OnPreDrawListener {
    public Transition transition;
    public ViewGroup sceneRoot;

    private void detach() {
        sceneRoot.getViewTreeObserver().removeOnPreDrawListener(this);
        sceneRoot.removeOnAttachStateChangeListener(this);
    }

    @Override
    public boolean onPreDraw() {
        // Unhooking first makes this run for one frame only, and returning true lets that frame
        // draw.
        detach();
        // No pending mark for the root means the transition was already dropped, so nothing plays.
        if (!TransitionManager.pendingTransitions.remove(sceneRoot)) {
            return true;
        }
        ArrayMap running = TransitionManager.getRunningTransitions();
        ArrayList list = (ArrayList) running.get(sceneRoot);
        if (list == null) {
            list = new ArrayList();
            running.put(sceneRoot, list);
        }
        list.add(transition);
        final ArrayList runningHere = list;
        transition.addListener(new TransitionListener() {
            @Override
            public void onTransitionStart(Transition started) {
            }

            @Override
            public void onTransitionEnd(Transition ended) {
                runningHere.remove(ended);
                ended.removeListener(this);
            }
        });
        transition.captureValues(sceneRoot, false);
        transition.play(sceneRoot);
        return true;
    }

    @Override
    public void onViewAttachedToWindow(View view) {
    }

    @Override
    public void onViewDetachedFromWindow(View view) {
        detach();
        TransitionManager.pendingTransitions.remove(sceneRoot);
        ArrayList list = (ArrayList) TransitionManager.getRunningTransitions().get(sceneRoot);
        if (list != null) {
            // Stopping can end a transition, and its end listener then removes it from this list,
            // so the loop walks a copy.
            for (Object running : new ArrayList(list)) {
                ((Transition) running).stop();
            }
        }
    }
}
