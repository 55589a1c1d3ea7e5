package jobs;

/**
 * Wraps a finished value that is itself an incomplete state, so it is not mistaken for a running
 * job; readers unwrap state.
 */
public final class BoxedState {
    public final Object state;

    public BoxedState(Object state) {
        this.state = state;
    }
}
