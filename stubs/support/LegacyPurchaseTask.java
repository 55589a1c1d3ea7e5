// Stand-in for Play Billing's plain buy-intent request (getBuyIntent on the store service, by
// product id and type). No store service is reachable, so it always answers "billing unavailable"
// (response code 3) without a BUY_INTENT.
package support;

import android.os.Bundle;

import java.util.concurrent.Callable;

import billing.BillingConnection;

public final class LegacyPurchaseTask implements Callable {
    public final BillingConnection client;
    public final String productId;
    public final String productType;
    public final int apiVersion;

    public LegacyPurchaseTask(BillingConnection client, String productId, String productType, int apiVersion) {
        this.client = client;
        this.productId = productId;
        this.productType = productType;
        this.apiVersion = apiVersion;
    }

    @Override
    public Object call() {
        Bundle result = new Bundle();
        result.putInt("RESPONSE_CODE", 3);
        result.putString("DEBUG_MESSAGE", "Billing service unavailable on device.");
        return result;
    }
}
