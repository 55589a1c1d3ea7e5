package transition;

/**
 * Told when a transition starts and when it ends.
 */
public abstract class TransitionListener {
    public abstract void onTransitionStart(Transition transition);

    public abstract void onTransitionEnd(Transition transition);
}
