/*
 * Listener with two behaviors chosen by the constructor. One stops a wrapped transition when the
 * observed transition ends. The other tracks the children of a TransitionSet: it starts the set on
 * the first child start and ends it when the running count reaches zero. Both detach themselves
 * from a transition once it ends.
 */
package transition;

public final class TransitionPauser extends TransitionListener {
    public Transition transition;
    // 0: stops the wrapped transition; 1: tracks the running children of a TransitionSet
    public final int mode;

    public TransitionPauser(Transition transition) {
        this.mode = 0;
        this.transition = transition;
    }

    /**
     * The transition field stays null here and must be set to the owning TransitionSet before any
     * events arrive.
     */
    public TransitionPauser() {
        this.mode = 1;
    }

    @Override
    public void onTransitionEnd(Transition transition) {
        switch (this.mode) {
            case 0:
                this.transition.stop();
                transition.removeListener(this);
                break;
            default:
                TransitionSet transitionSet = (TransitionSet) this.transition;
                // Example: with runningCount 3, the third child end brings the count to 0, clears
                // started and ends the set.
                int remaining = transitionSet.runningCount - 1;
                transitionSet.runningCount = remaining;
                if (remaining == 0) {
                    transitionSet.started = false;
                    transitionSet.end();
                }
                transition.removeListener(this);
                break;
        }
    }

    @Override
    public void onTransitionStart(Transition transition) {
        switch (this.mode) {
            case 1:
                TransitionSet transitionSet = (TransitionSet) this.transition;
                if (!transitionSet.started) {
                    transitionSet.start();
                    transitionSet.started = true;
                    break;
                }
                break;
            default:
                break;
        }
    }
}
