// Stand-in for Play Billing's holder of the purchases-updated listener.
package billing;

public final class ListenerHolder {
    public final Object listener;

    public ListenerHolder(Object listener) {
        this.listener = listener;
    }
}
