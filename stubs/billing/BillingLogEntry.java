// Stand-in for Play Billing's diagnostics record: which step failed (reason), in which operation,
// with what status. The client's log keeps nothing.
package billing;

public final class BillingLogEntry {
    public final int reason;
    public final int operation;
    public final BillingStatus status;

    public BillingLogEntry(int reason, int operation, BillingStatus status) {
        this.reason = reason;
        this.operation = operation;
        this.status = status;
    }

    public static BillingLogEntry create(int reason, int operation, BillingStatus status) {
        return new BillingLogEntry(reason, operation, status);
    }
}
