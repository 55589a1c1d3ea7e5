// Stand-in for Play Billing's SubscriptionUpdateParams: how an existing subscription is replaced
// (replacement mode); a one-time purchase carries the default.
package flow;

public final class UpdateParams {
    public final int replacementMode;

    public UpdateParams(int replacementMode) {
        this.replacementMode = replacementMode;
    }
}
