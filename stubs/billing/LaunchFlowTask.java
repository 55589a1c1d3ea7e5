// Stand-in for Play Billing's buy-intent request (getBuyIntentExtraParams on the store service).
// No store service is reachable from this app, so the answer is always "billing unavailable"
// (response code 3) and no BUY_INTENT is handed out: nothing can be bought through it.
package billing;

import android.os.Bundle;

import java.util.concurrent.Callable;

public final class LaunchFlowTask implements Callable {
    public final BillingConnection client;
    public final int apiVersion;
    public final String productId;
    public final String productType;
    public final FlowParams params;
    public final Bundle extras;

    public LaunchFlowTask(BillingConnection client, int apiVersion, String productId, String productType, FlowParams params, Bundle extras) {
        this.client = client;
        this.apiVersion = apiVersion;
        this.productId = productId;
        this.productType = productType;
        this.params = params;
        this.extras = extras;
    }

    @Override
    public Object call() {
        Bundle result = new Bundle();
        result.putInt("RESPONSE_CODE", 3);
        result.putString("DEBUG_MESSAGE", "Billing service unavailable on device.");
        return result;
    }
}
