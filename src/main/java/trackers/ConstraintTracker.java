package trackers;

import java.util.LinkedHashSet;

import constraints.ConstraintController;

/**
 * Follows one device state (such as the network) for the constraint controllers registered with
 * it, and tracks it only while at least one is.
 */
public abstract class ConstraintTracker {
    public static final String TAG = logging.Logger2.createTag("ConstraintTracker");

    public final Object lock = new Object();
    public final LinkedHashSet listeners = new LinkedHashSet();
    public Object currentState;

    /** The state right now, read when the first controller registers. */
    public abstract Object getInitialState();

    public abstract void startTracking();

    public abstract void stopTracking();

    public void removeListener(ConstraintController controller) {
        synchronized (lock) {
            if (listeners.remove(controller) && listeners.isEmpty()) {
                stopTracking();
            }
        }
    }

    /** Takes a new state and hands it to every registered controller. */
    public void setState(Object state) {
        synchronized (lock) {
            if (currentState == state || (currentState != null && currentState.equals(state))) {
                return;
            }
            currentState = state;
            for (Object listener : new LinkedHashSet(listeners)) {
                ConstraintController controller = (ConstraintController) listener;
                controller.state = state;
                controller.dispatch(controller.listener, state);
            }
        }
    }
}
