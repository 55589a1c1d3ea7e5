// Stand-in for Play Billing's fixed results: the statuses the purchase flow reports, with the
// library's public response codes (0 OK, -1 service disconnected, -2 feature not supported, -3
// service timeout, 5 developer error).
package billing;

public final class BillingStatuses {
    public static final BillingStatus OK = new BillingStatus(0, "");
    public static final BillingStatus NOT_CONNECTED = new BillingStatus(-1, "Service connection is disconnected.");
    public static final BillingStatus TIMEOUT = new BillingStatus(-3, "Timeout communicating with service.");
    public static final BillingStatus NO_LISTENER = new BillingStatus(5, "Purchases updated listener is not set.");
    public static final BillingStatus SUBSCRIPTIONS_UNSUPPORTED = new BillingStatus(-2, "Client does not support subscriptions.");
    public static final BillingStatus EXTRA_PARAMS_UNSUPPORTED = new BillingStatus(-2, "Client does not support extra params.");
    public static final BillingStatus MULTI_ITEM_UNSUPPORTED = new BillingStatus(-2, "Client does not support multi-item purchases.");
    public static final BillingStatus PRODUCT_DETAILS_UNSUPPORTED = new BillingStatus(-2, "Client does not support ProductDetails.");
    public static final BillingStatus OFFER_ID_UNSUPPORTED = new BillingStatus(-2, "Client does not support offer_id_token.");

    public static BillingStatus of(int responseCode, String debugMessage) {
        return new BillingStatus(responseCode, debugMessage);
    }
}
