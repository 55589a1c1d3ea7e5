/*
 * Starts a delayed transition on a scene root. The root is marked pending, the given transition
 * (or the shared default set) is cloned, any transitions already running on that root are paused,
 * and start values are captured. An AttachListener is then hooked to both attach-state and
 * pre-draw events to carry the transition on from there. Running transitions are kept per thread
 * in a map held through a weak reference and recreated on demand.
 */
package transition;

import android.view.ViewTreeObserver;
import android.widget.FrameLayout;

import android.util.ArrayMap;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Iterator;

public abstract class TransitionManager {
    /**
     * The shared default is built once: Fade(2), then ChangeBounds, then Fade(1), added in that
     * order to one set. beginDelayedTransition works only on a clone of it.
     */
    public static final TransitionSet defaultTransition;

    static {
        TransitionSet transitionSet = new TransitionSet();
        transitionSet.transitions = new ArrayList();
        transitionSet.started = false;
        transitionSet.playOrder = 0;
        transitionSet.ordered = false;
        transitionSet.addTransition(new Fade(2));
        transitionSet.addTransition(new ChangeBounds());
        transitionSet.addTransition(new Fade(1));
        defaultTransition = transitionSet;
    }

    public static final ThreadLocal runningTransitions = new ThreadLocal();
    public static final ArrayList pendingTransitions = new ArrayList();

    public static void beginDelayedTransition(FrameLayout sceneRoot, Transition transition) {
        ArrayList arrayList = pendingTransitions;
        // A root that is already pending, or not yet laid out, is ignored, so a second call for
        // the same root while it is pending does nothing.
        if (arrayList.contains(sceneRoot) || !sceneRoot.isLaidOut()) {
            return;
        }
        arrayList.add(sceneRoot);
        if (transition == null) {
            transition = defaultTransition;
        }
        // Cloning makes the captured values land in this copy, not in the caller's instance or the
        // shared default.
        Transition transition2 = transition.clone();
        ArrayMap runningTransitions = getRunningTransitions();
        ArrayList arrayList2 = (ArrayList) runningTransitions.getOrDefault(sceneRoot, null);
        if (arrayList2 != null && arrayList2.size() > 0) {
            Iterator it = arrayList2.iterator();
            while (it.hasNext()) {
                ((Transition) it.next()).pause(sceneRoot);
            }
        }
        // Start values are captured from the root's current state, after the running transitions
        // have been paused.
        transition2.captureValues(sceneRoot, true);
        // the current-scene tag must be empty; any value stored there is rejected
        if (sceneRoot.getTag(2131296871) != null) {
            throw new ClassCastException();
        }
        sceneRoot.setTag(2131296871, null);
        AttachListener attachListener = new AttachListener();
        attachListener.transition = transition2;
        attachListener.sceneRoot = sceneRoot;
        sceneRoot.addOnAttachStateChangeListener(attachListener);
        ViewTreeObserver viewTreeObserver = sceneRoot.getViewTreeObserver();
        viewTreeObserver.addOnPreDrawListener(attachListener);
    }

    /**
     * Returns this thread's map of running transitions. It creates and stores a new map when none
     * exists or the previous one has been garbage-collected.
     */
    public static ArrayMap getRunningTransitions() {
        ThreadLocal threadLocal = runningTransitions;
        WeakReference weakReference = (WeakReference) threadLocal.get();
        if (weakReference != null) {
            ArrayMap arrayMap = (ArrayMap) weakReference.get();
            if (arrayMap != null) {
                return arrayMap;
            }
        }
        ArrayMap arrayMap2 = new ArrayMap();
        threadLocal.set(new WeakReference(arrayMap2));
        return arrayMap2;
    }
}
