// Stand-in for Play Billing's pair of purchase-update receivers and the context they live in.
package billing;

public final class ReceiverPair {
    public final Object context;
    public final Object primaryReceiver;
    public final Object secondaryReceiver;

    public ReceiverPair(Object context, Object primaryReceiver, Object secondaryReceiver) {
        this.context = context;
        this.primaryReceiver = primaryReceiver;
        this.secondaryReceiver = secondaryReceiver;
    }
}
