package workconstraints;

import java.util.List;

import constraints.ConstraintController;

/**
 * Joins the constraint controllers: a piece of work may run only when none of them holds it back.
 */
public final class WorkConstraintsCallback {
    public static final String TAG = logging.Logger2.createTag("WorkConstraintsTracker");

    public final Object lock = new Object();
    public final ConstraintsTrackerListener callback;
    private final ConstraintController[] controllers;

    public WorkConstraintsCallback(ConstraintsTrackerListener callback, ConstraintController... controllers) {
        this.callback = callback;
        this.controllers = controllers;
    }

    /** True when no controller that applies to the work finds its constraint unmet. */
    public boolean areAllConstraintsMet(String id) {
        synchronized (lock) {
            for (ConstraintController controller : controllers) {
                Object state = controller.state;
                if (controller.matchingIds.contains(id) && state != null && controller.isConstrained(state)) {
                    return false;
                }
            }
            return true;
        }
    }

    public void onConstraintNotMet(List ids) {
        synchronized (lock) {
            if (callback != null) {
                callback.onAllConstraintsNotMet(ids);
            }
        }
    }
}
