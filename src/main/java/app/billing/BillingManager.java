package app.billing;

import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.content.pm.ServiceInfo;

import org.json.JSONObject;

import java.util.List;
import java.util.concurrent.Semaphore;
import java.util.concurrent.atomic.AtomicInteger;

import app.buffer.ByteArrayBuffer;
import app.transfer2.ReviewInfo;
import app.ui.actions.DeferredTask;
import app.util.AppUtils;
import base.BaseActivity;
import billing.BillingConnection;
import billing.BillingServiceConnection;
import billing.BillingStatus;
import billing.ProductInfo;
import callbacks.ResultCallback;
import executor.TaskExecutor;

import com.jallatro.filetransferapp.activities.PurchaseActivity;

/**
 * Process-wide state of the ad-free purchase: the billing client, the store's details of the
 * ad-free product and the purchase screen waiting for them. The "ad_free" preference is set only
 * from a purchase the store reports as bought (purchaseState 1).
 */
public final class BillingManager {
    public static final BillingManager instance = new BillingManager();
    // product id of the ad-free purchase
    public static final String PRODUCT_ID = "ad_free";

    public final Semaphore listenerLock = new Semaphore(1);
    public final Semaphore purchaseLock = new Semaphore(1);
    // connection attempts started since the last successful setup
    public final AtomicInteger retryCount = new AtomicInteger(0);
    // 2 once a connection has been started
    public final AtomicInteger readyState = new AtomicInteger(0);
    // the purchase screen while it is open
    public BaseActivity activity;
    public ResultCallback listener;
    public BillingConnection billingClient;
    public ProductInfo productInfo;
    // the offer as shown to the user, once the product details are known
    public ReviewInfo purchaseInfo;
    // an offer loaded while no purchase screen was listening
    public ReviewInfo pendingPurchase;

    public final boolean isConnected() {
        return this.billingClient != null && this.billingClient.isReady();
    }

    public final boolean canConnect() {
        return !isConnected();
    }

    /**
     * Creates the billing client and binds it to the store's billing service. Without a store
     * service to bind, setup ends at once as failed.
     */
    public final void startConnection() {
        this.retryCount.incrementAndGet();
        this.readyState.set(2);
        updateStatus(null);
        BillingConnection client = new BillingConnection(new TaskExecutor(5), this.activity, this);
        this.billingClient = client;
        client.state = 1;
        client.serviceConnection = new BillingServiceConnection(client, new ByteArrayBuffer(this, 22));
        Intent intent = new Intent("com.android.vending.billing.InAppBillingService.BIND");
        intent.setPackage("com.android.vending");
        List<ResolveInfo> services = client.context.getPackageManager().queryIntentServices(intent, 0);
        if (services != null && !services.isEmpty()) {
            ServiceInfo serviceInfo = services.get(0).serviceInfo;
            if (serviceInfo != null && "com.android.vending".equals(serviceInfo.packageName) && serviceInfo.name != null) {
                Intent bindIntent = new Intent(intent);
                bindIntent.setComponent(new ComponentName(serviceInfo.packageName, serviceInfo.name));
                bindIntent.putExtra("playBillingLibraryVersion", client.libraryVersion);
                // 1 is Context.BIND_AUTO_CREATE; the result then arrives through onSetupFinished.
                if (client.context.bindService(bindIntent, client.serviceConnection, 1)) {
                    return;
                }
            }
        }
        client.state = 0;
        onSetupFinished(false);
    }

    /**
     * End of a connection attempt. A failure tells a waiting purchase screen that no offer can be
     * shown; a success looks for purchases the store already holds and asks for the ad-free
     * product's details.
     */
    public final void onSetupFinished(boolean connected) {
        this.readyState.set(connected ? 1 : 0);
        if (!connected) {
            this.retryCount.set(0);
            updateStatus(null);
            handlePurchase(null);
            return;
        }
        this.retryCount.set(0);
        queryPurchases();
        queryProductDetails();
    }

    // Asks the store for the ad-free product's details; they come back through onProductDetails.
    public final void queryProductDetails() {
        if (isConnected()) {
            this.billingClient.queryProductDetails(PRODUCT_ID, this);
        }
    }

    // Keeps the store's details of the ad-free product (null when it has none) and hands the
    // offer to the purchase screen.
    public final void onProductDetails(ProductInfo product) {
        this.productInfo = product;
        ReviewInfo info = product != null ? new ReviewInfo(product) : null;
        updateStatus(info);
        handlePurchase(info);
    }

    // Asks the store for the purchases it holds; they come back through onPurchasesUpdated.
    public final void queryPurchases() {
        if (isConnected()) {
            this.billingClient.queryPurchases(this);
        }
    }

    // Stores the offer shown by the premium screens, read under purchaseLock.
    public final void updateStatus(ReviewInfo info) {
        this.purchaseLock.acquireUninterruptibly();
        this.purchaseInfo = info;
        this.purchaseLock.release();
    }

    /**
     * Hands the offer (null when none could be loaded) to the purchase screen's listener. With no
     * screen listening it waits in pendingPurchase until one opens.
     */
    public final void handlePurchase(ReviewInfo info) {
        this.listenerLock.acquireUninterruptibly();
        ResultCallback screen = this.listener;
        this.listenerLock.release();
        this.purchaseLock.acquireUninterruptibly();
        this.pendingPurchase = screen == null ? info : null;
        this.purchaseLock.release();
        if (screen != null) {
            screen.onResult(info);
        }
    }

    /**
     * Result of a purchase flow or of a purchase query: purchases is a list of the store's
     * purchase JSON texts, or null. Only a bought (purchaseState 1) ad-free product sets
     * "ad_free".
     */
    public final void onPurchasesUpdated(BillingStatus status, List purchases) {
        if (status.responseCode == 0 && purchases != null) {
            for (Object purchase : purchases) {
                try {
                    JSONObject json = new JSONObject((String) purchase);
                    if (PRODUCT_ID.equals(json.optString("productId")) && json.optInt("purchaseState", 0) == 1) {
                        AppUtils.putBooleanPref("ad_free", true);
                        AppUtils.logEvent("IAP_Purchased");
                    }
                } catch (Exception e) {
                    AppUtils.logEvent("IAP_BadPurchaseData");
                }
            }
        }
        // The purchase screen leaves its busy state whatever the outcome.
        BaseActivity screen = this.activity;
        if (screen instanceof PurchaseActivity) {
            screen.runOnUiThread(new DeferredTask(screen, false, 0));
        }
    }
}
