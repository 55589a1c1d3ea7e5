package jobs;

/**
 * Marks a job state that has not finished yet: a job whose state is one of these is still running.
 */
public interface IncompleteState {
}
