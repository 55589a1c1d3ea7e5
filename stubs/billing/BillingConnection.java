// Stand-in for Play Billing's billing client: holds the connection state the app reads and
// answers every purchase query with no purchases, so the app stays unpaid, and every product
// details query from its catalogue, which holds no product.
package billing;

import android.content.Context;

import app.billing.BillingManager;

import java.util.ArrayList;
import java.util.concurrent.Callable;
import java.util.concurrent.Future;

import executor.TaskExecutor;

public final class BillingConnection {
    public final String libraryVersion = "6.0.1";
    public TaskExecutor executor;
    public final Context context;
    // The purchases listener (BillingManager) in a holder, as the purchase flow reads it
    public final ListenerHolder listenerHolder;
    public final Object config = new Object();
    // 0 disconnected, 1 connecting, 2 connected, 3 closed
    public int state = 0;
    public Object service;
    public BillingServiceConnection serviceConnection;
    public ReceiverPair receivers;
    public boolean subscriptionsSupported;
    public boolean extraParamsSupported;
    public boolean multiItemSupported;
    public boolean productDetailsSupported;
    public boolean pendingPurchasesEnabled;
    public boolean alternativeBillingEnabled;
    public boolean offerIdSupported;
    public boolean skuPackageNameSupported;
    // The store's products for this app, by product id: none.
    public final java.util.Map<String, ProductInfo> catalogue = new java.util.HashMap<>();

    public BillingConnection(TaskExecutor executor, Context context, BillingManager manager) {
        this.executor = executor;
        this.context = context.getApplicationContext();
        this.listenerHolder = new ListenerHolder(manager);
    }

    public final boolean isReady() {
        return this.state == 2 && this.service != null;
    }

    // Tells the purchases listener the outcome of a flow that could not start.
    public final void notifyResult(BillingStatus status) {
        ((BillingManager) this.listenerHolder.listener).onPurchasesUpdated(status, null);
    }

    // Only a test calls this: the store reporting the end of a purchase flow to the purchases
    // listener, with the store's purchase JSON texts.
    public final void reportPurchases(java.util.List purchases) {
        ((BillingManager) this.listenerHolder.listener).onPurchasesUpdated(BillingStatuses.OK, purchases);
    }

    // The store holds no purchase for this app.
    public final void queryPurchases(BillingManager manager) {
        manager.onPurchasesUpdated(BillingStatuses.OK, new ArrayList());
    }

    // The product's details, or null when the catalogue has no such product.
    public final void queryProductDetails(String productId, BillingManager manager) {
        manager.onProductDetails(this.catalogue.get(productId));
    }

    public final void log(BillingLogEntry entry) {
    }

    public final void logEvent(int eventType) {
    }

    public final void logFailure(BillingLogEntry entry) {
    }

    public final Future submit(Callable task, long timeoutMs, Runnable onTimeout, TaskExecutor executor) {
        return executor.pool.submit(task);
    }
}
