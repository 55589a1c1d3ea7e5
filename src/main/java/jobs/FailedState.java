package jobs;

/**
 * The final state of a job that ended with an exception; cause is that exception.
 */
public final class FailedState {
    public final Throwable cause;

    public FailedState(Throwable cause) {
        this.cause = cause;
    }
}
