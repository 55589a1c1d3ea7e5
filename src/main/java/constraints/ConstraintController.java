/*
 * Tracks which work entries depend on one constraint and tells a callback whether that constraint
 * is met. replace recomputes the matching ids from a work list. It then either registers with the
 * shared tracker under the tracker's lock, or deregisters when nothing matches. Finally it
 * dispatches the cached state. Subclasses decide which entries match and when a state value counts
 * as constrained, and dispatch turns that into met or not-met calls.
 */
package constraints;

import trackers.ConstraintTracker;

import app.worker.WorkEntry;

import workconstraints.ConstraintsTrackerListener;
import workconstraints.WorkConstraintsCallback;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;

import logging.Logger2;

public abstract class ConstraintController {
    /**
     * Ids matched by the last replace call. The list is cleared and refilled on each call, and
     * handed as is to onConstraintNotMet.
     */
    public final ArrayList matchingIds = new ArrayList();
    /**
     * State copied from the tracker when this controller is newly added as a listener. It stays
     * null until then, and dispatch treats null as not met.
     */
    public Object state;
    public final ConstraintTracker tracker;
    public WorkConstraintsCallback listener;

    public ConstraintController(ConstraintTracker constraintTracker) {
        this.tracker = constraintTracker;
    }

    public final void replace(Collection collection) {
        this.matchingIds.clear();
        for (WorkEntry workSpec : (Collection<WorkEntry>) collection) {
            if (matchesWorkSpec(workSpec)) {
                this.matchingIds.add(workSpec.id);
            }
        }
        if (this.matchingIds.isEmpty()) {
            // With no matching ids the controller leaves the tracker, and the dispatch below
            // returns at once because the list is empty.
            this.tracker.removeListener(this);
        } else {
            ConstraintTracker constraintTracker = this.tracker;
            synchronized (constraintTracker.lock) {
                // Only a newly added controller copies the tracker's current state and dispatches
                // inside the lock.
                if (constraintTracker.listeners.add(this)) {
                    // The first listener reads the initial state and starts tracking.
                    if (constraintTracker.listeners.size() == 1) {
                        constraintTracker.currentState = constraintTracker.getInitialState();
                        Logger2.get().debug(ConstraintTracker.TAG, String.format("%s: initial state = %s", new Object[]{constraintTracker.getClass().getSimpleName(), constraintTracker.currentState}));
                        constraintTracker.startTracking();
                    }
                    this.state = constraintTracker.currentState;
                    dispatch(this.listener, this.state);
                }
            }
        }
        dispatch(this.listener, this.state);
    }

    // Returns true while the constraint is not satisfied for the given state.
    public abstract boolean isConstrained(Object value);

    public abstract boolean matchesWorkSpec(WorkEntry workSpec);

    /**
     * Does nothing without matching ids or a callback. A non-null value that is not constrained
     * reports, under the callback's lock, the ids for which areAllConstraintsMet holds; that list
     * may be empty. A null or constrained value reports every matching id as not met.
     */
    public final void dispatch(WorkConstraintsCallback workConstraintsCallback, Object value) {
        if (this.matchingIds.isEmpty() || workConstraintsCallback == null) {
            return;
        }
        if (value != null && !isConstrained(value)) {
            ArrayList ids = this.matchingIds;
            synchronized (workConstraintsCallback.lock) {
                ArrayList metIds = new ArrayList();
                Iterator it = ids.iterator();
                while (it.hasNext()) {
                    String id = (String) it.next();
                    if (workConstraintsCallback.areAllConstraintsMet(id)) {
                        Logger2 logger = Logger2.get();
                        String tag = WorkConstraintsCallback.TAG;
                        logger.debug(tag, "Constraints met for " + id);
                        metIds.add(id);
                    }
                }
                ConstraintsTrackerListener constraintsTrackerListener = workConstraintsCallback.callback;
                // The met checks and their logging run even when no listener is attached; only
                // delivery of the list depends on it.
                if (constraintsTrackerListener != null) {
                    constraintsTrackerListener.onAllConstraintsMet(metIds);
                }
            }
            return;
        }
        workConstraintsCallback.onConstraintNotMet(this.matchingIds);
    }
}
