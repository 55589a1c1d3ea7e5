// Stand-in for Play Billing's builders of client log entries. The client's log keeps nothing, so
// an entry is only its codes.
package billing;

public final class BillingLogs {
    public static int[] event(int eventType) {
        return new int[]{eventType};
    }

    public static Object[] failure(int reason, int operation, BillingStatus status) {
        return new Object[]{reason, operation, status};
    }
}
