package workconstraints;

import java.util.List;

/**
 * Told which pieces of work (by id) have all their constraints met, or no longer have.
 */
public interface ConstraintsTrackerListener {
    void onAllConstraintsMet(List ids);

    void onAllConstraintsNotMet(List ids);
}
