/*
 * Shows the premium offer and starts its purchase through the shared BillingManager. onCreate
 * builds and themes the views with the content hidden behind a progress bar, and registers this
 * activity and a ResultCallback with the manager. It then either hands over a purchase the manager
 * already holds, starts a billing connection, or asks for the product details again. onDestroy
 * clears that registration. A tap on the premium button turns the manager's loaded product into
 * flow parameters, checks them against what the connected client supports, submits a launch task
 * and, on a zero response code, starts ProxyBillingActivity with the returned buy intent; from the
 * readiness check on, each unsupported or failed launch logs a BillingStatus and passes it to
 * notifyResult.
 */
package com.jallatro.filetransferapp.activities;

import app.util.AppUtils;

import toolbar.ToolbarHelper;

import support.LegacyPurchaseTask;
import app.transfer2.ReviewInfo;

import billing.BillingConnection;
import billing.BillingLogEntry;
import billing.BillingStatus;
import billing.BillingStatuses;
import billing.FlowParams;
import billing.LaunchFlowTask;
import billing.ProductInfo;
import billing.ProductParams;

import app.ui.actions.ActivityFinishAction;

import app.billing.BillingManager;

import android.app.PendingIntent;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import app.immutable.ImmutableList;
import app.immutable.ImmutableListIterator;
import app.immutable.RegularImmutableList;
import callbacks.ResultCallback;
import flow.UpdateParams;
import app.platform.AppHelpers;

import com.android.billingclient.api.ProxyBillingActivity;
import com.jallatro.filetransferapp.R;
import com.google.android.gms.internal.ads.Zb;
import com.google.android.gms.internal.ads.uF;

import base.BaseActivity;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.CancellationException;
import java.util.concurrent.Future;
import java.util.concurrent.Semaphore;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

public class PurchaseActivity extends BaseActivity implements View.OnClickListener {
	public static final int DEFAULT_STATE = 0;
	public TextView titleText;
	public TextView purchaseInfoText;
	public TextView subtitleText;
	public TextView copyrightsText;
	public TextView noPurchaseNotice;
	public ProgressBar progressBar;
	public Button premiumButton;
	public LinearLayout contentLayout;
	public LinearLayout loadingLayout;
	public ImageView bannerImage;
	public ToolbarHelper toolbar;
	public uF adBanner;

	@Override
	public final void onCreate(Bundle bundle2) {
		// f becomes the body text size and f2 the amount added to the base size for the title and
		// button; both depend on what shouldDismissPlaceholder returns.
		float f;
		float f2;
		super.onCreate(bundle2);
		setContentView((int) R.layout.purchase_activity);
		this.toolbar = new ToolbarHelper(this);
		this.adBanner = new uF((ViewGroup) findViewById(R.id.ad_container_top), (ImageView) findViewById(R.id.ad_banner_closeBtn));
		uF uFVar = this.adBanner;
		uFVar.g(new ActivityFinishAction(this, 2));
		this.toolbar.init();
		uFVar.d();
		this.toolbar.applyTheme();
		uFVar.l(helpers.AppUtils.getTextColor());
		this.contentLayout = (LinearLayout) findViewById(R.id.content_layout);
		// Visibility 8 is View.GONE and 0 is View.VISIBLE, so the offer content starts hidden
		// while the loading layout and progress bar show; this class never switches them back.
		this.contentLayout.setVisibility(8);
		this.loadingLayout = (LinearLayout) findViewById(R.id.loading_layout);
		this.loadingLayout.setVisibility(0);
		this.noPurchaseNotice = (TextView) findViewById(R.id.no_can_purchase_notice);
		this.noPurchaseNotice.setVisibility(8);
		this.progressBar = (ProgressBar) findViewById(R.id.progressBar);
		this.progressBar.setVisibility(0);
		this.premiumButton = (Button) findViewById(R.id.get_premium_btn);
		this.bannerImage = (ImageView) findViewById(R.id.rightTopImg);
		this.titleText = (TextView) findViewById(R.id.tw_title);
		this.subtitleText = (TextView) findViewById(R.id.tw_subtitle);
		this.purchaseInfoText = (TextView) findViewById(R.id.tw_purchase_info);
		this.copyrightsText = (TextView) findViewById(R.id.tw_copyrights);
		this.premiumButton.setOnClickListener(this);
		// The banner image and the button background each read the isDarkMode preference to pick
		// between a dark-theme and a light-theme drawable.
		int imageRes = AppUtils.getBooleanPref("isDarkMode") ? R.drawable.no_ads_banner_for_dark : R.drawable.no_ads_banner_for_white;
		this.bannerImage.setImageResource(imageRes);
		this.premiumButton.setBackgroundResource(AppUtils.getBooleanPref("isDarkMode") ? R.drawable.br_green_stable : R.drawable.br_green_rect_stable_blue_gray);
		findViewById(R.id.root_layout).setBackgroundColor(helpers.AppUtils.getSurfaceColor());
		int textColor = helpers.AppUtils.getTextColor();
		this.titleText.setTextColor(textColor);
		this.subtitleText.setTextColor(textColor);
		this.purchaseInfoText.setTextColor(textColor);
		this.copyrightsText.setTextColor(textColor);
		((TextView) findViewById(R.id.no_can_purchase_notice)).setTextColor(textColor);
		AppHelpers.applyWindowBarColors(getWindow());
		boolean isTablet = AppHelpers.shouldDismissPlaceholder();
		// Worked example with a base size of 14: when shouldDismissPlaceholder is true, body text
		// is 16, the title 24 (14 + 12 - 2) and the button 26; otherwise body text is 14, the
		// title 18 and the button 20.
		float baseSize = AppHelpers.getBaseTextSize();
		if (isTablet) {
			f = baseSize + 2.0f;
		} else {
			f = baseSize;
		}
		if (isTablet) {
			f2 = 12.0f;
		} else {
			f2 = 6.0f;
		}
		if (isTablet) {
			// The banner's existing layout params are changed in place to 250 dp square, so
			// requestLayout is needed for the new size to take effect.
			this.bannerImage.getLayoutParams().width = AppHelpers.dpToPx(250.0f);
			this.bannerImage.getLayoutParams().height = AppHelpers.dpToPx(250.0f);
			this.bannerImage.requestLayout();
		}
		// Unit 2 is TypedValue.COMPLEX_UNIT_SP, so these sizes are sp values.
		this.titleText.setTextSize(2, (baseSize + f2) - 2.0f);
		this.subtitleText.setTextSize(2, f);
		this.purchaseInfoText.setTextSize(2, f);
		this.premiumButton.setTextSize(2, baseSize + f2);
		if (isTablet) {
			// Paddings are whole multiples of the pixel size of one dp, so the button gets 120 dp
			// on each side and 40 dp above and below.
			int dp = AppHelpers.dpToPx(1.0f);
			this.premiumButton.setPadding(dp * 120, dp * 40, dp * 120, dp * 40);
			this.titleText.setPadding(0, dp * 25, 0, dp * 10);
			this.subtitleText.setPadding(0, dp * 25, 0, dp * 5);
			this.purchaseInfoText.setPadding(0, dp * 20, 0, dp * 50);
		}
		AppUtils.logEvent("IAP_PurchaseActivity");
		// This screen stores itself in the shared manager and installs a ResultCallback as the
		// listener, taking listenerLock only around that single write; onDestroy takes the same
		// lock to clear it.
		BillingManager manager = BillingManager.instance;
		manager.activity = this;
		ResultCallback callback = new ResultCallback(this, 4);
		Semaphore listenerLock = manager.listenerLock;
		listenerLock.acquireUninterruptibly();
		manager.listener = callback;
		listenerLock.release();
		Semaphore purchaseLock = manager.purchaseLock;
		// pendingPurchase is read under purchaseLock, but handlePurchase runs after the lock is
		// released; when a purchase is waiting, the connection and the product query below are
		// skipped.
		purchaseLock.acquireUninterruptibly();
		ReviewInfo pending = manager.pendingPurchase;
		purchaseLock.release();
		if (pending != null) {
			manager.handlePurchase(pending);
			return;
		}
		// A connection is started only when both conditions hold, so a non-zero retry count sends
		// the product query even while isConnected reports false.
		if (manager.retryCount.get() == 0 && !manager.isConnected()) {
			manager.startConnection();
		} else {
			// An existing connection is asked for the offer again; it reaches this screen.
			manager.queryProductDetails();
		}
	}

	@Override
	public final void onDestroy() {
		BillingManager manager = BillingManager.instance;
		// Both references are cleared before super.onDestroy so the shared manager stops holding
		// this finished screen; the listener is cleared under the same lock used to set it.
		manager.activity = null;
		Semaphore listenerLock = manager.listenerLock;
		listenerLock.acquireUninterruptibly();
		manager.listener = null;
		listenerLock.release();
		super.onDestroy();
	}

	// Builds the purchase parameters for the loaded product and launches the billing flow.
	@Override
	public void onClick(View view) {
		// Taps do nothing while the manager has no billing client or no loaded product, so a tap
		// during loading is ignored without feedback.
		if (view.equals(this.premiumButton)) {
			BillingManager manager = BillingManager.instance;
			if (manager.billingClient != null) {
				ProductInfo product = manager.productInfo;
				if (product != null) {
					Zb zb2 = new Zb(10, false);
					zb2.t = product;
					// Only a one-time offer contributes an offer token, and only when that token
					// is non-null.
					if (product.getOneTimeOffer() != null) {
						product.getOneTimeOffer().getClass();
						String str = product.getOneTimeOffer().offerToken;
						if (str != null) {
							zb2.u = str;
						}
					}
					ProductInfo builtProduct = (ProductInfo) zb2.t;
					if (builtProduct == null) {
						throw new NullPointerException("ProductDetails is required for constructing ProductDetailsParams.");
					}
					// A product with subscriptionOffers must have an offer token by this point; a
					// one-time product may continue without one.
					if (builtProduct.subscriptionOffers != null && ((String) zb2.u) == null) {
						throw new NullPointerException("offerToken is required for constructing ProductDetailsParams for subscriptions.");
					}
					ProductParams params = new ProductParams(zb2);
					ImmutableListIterator emptyIterator = ImmutableList.EMPTY_ITERATOR;
					Object[] elements = {params};
					// The single element is checked for null before the list is frozen; a failure
					// names its position, such as "at index 0".
					for (int i = 0; i < 1; i++) {
						if (elements[i] == null) {
							String message = new StringBuilder(20).append("at index ").append(i).toString();
							throw new NullPointerException(message);
						}
					}
					RegularImmutableList frozenList = new RegularImmutableList(1, elements);
					ArrayList list = new ArrayList<>(frozenList);
					boolean empty = list.isEmpty();
					if (empty) {
						throw new IllegalArgumentException("Details of the products must be provided.");
					}
					ProductParams first = (ProductParams) list.get(0);
					// Every entry after the first must share the first entry's productType, except
					// that play_pass_subs entries may differ.
					for (int i = 0; i < list.size(); i++) {
						ProductParams current = (ProductParams) list.get(i);
						if (current == null) {
							throw new IllegalArgumentException("ProductDetailsParams cannot be null.");
						}
						if (i != 0) {
							ProductInfo currentProduct = current.product;
							if (!currentProduct.productType.equals(first.product.productType) && !currentProduct.productType.equals("play_pass_subs")) {
								throw new IllegalArgumentException("All products should have same ProductType.");
							}
						}
					}
					String packageName = first.product.json.optString("packageName");
					// Products must share the first product's packageName from their JSON unless
					// either the first or the current product is play_pass_subs; the first entry
					// is compared with itself and passes.
					for (ProductParams current : (ArrayList<ProductParams>) list) {
						if (!first.product.productType.equals("play_pass_subs") && !current.product.productType.equals("play_pass_subs")
								&& !packageName.equals(current.product.json.optString("packageName"))) {
							throw new IllegalArgumentException("All products must have the same package name.");
						}
					}
					FlowParams flowParams = new FlowParams();
					// withPackageName is true only when the first product's JSON has a non-empty
					// packageName; it later requires the client's extraParamsSupported.
					flowParams.withPackageName = !empty && !((ProductParams) list.get(0)).product.json.optString("packageName").isEmpty();
					int hasOldPurchase = TextUtils.isEmpty(null) && TextUtils.isEmpty(null) ? 0 : 1;
					boolean noExternalId = TextUtils.isEmpty(null);
					if (hasOldPurchase != 0 && !noExternalId) {
						throw new IllegalArgumentException("Please provide Old SKU purchase information(token/id) or original external transaction id, not both.");
					}
					flowParams.updateParams = new UpdateParams(5);
					// The SKU-details list is left empty and only the ProductDetails list is
					// filled, which decides the later branch: the bundle is built from
					// productParamsList.
					flowParams.skuDetailsList = new ArrayList<>();
					flowParams.productParamsList = ImmutableList.copyOf(list);
					BillingConnection client = manager.billingClient;
					// Without a purchases listener the failure is only logged, not passed to
					// notifyResult.
					if (client.listenerHolder == null || (BillingManager) client.listenerHolder.listener == null) {
						client.log(BillingLogEntry.create(12, 2, BillingStatuses.NO_LISTENER));
						return;
					}
					// A client that is not ready ends the click with NOT_CONNECTED, logged and
					// reported.
					if (!client.isReady()) {
						BillingStatus notConnected = BillingStatuses.NOT_CONNECTED;
						client.log(BillingLogEntry.create(2, 2, notConnected));
						client.notifyResult(notConnected);
						return;
					}
					ArrayList skuDetails = new ArrayList<>();
					skuDetails.addAll((ArrayList) flowParams.skuDetailsList);
					ImmutableList productParamsList = (ImmutableList) flowParams.productParamsList;
					Iterator skuIterator = skuDetails.iterator();
					if ((skuIterator.hasNext() ? skuIterator.next() : null) != null) {
						throw new ClassCastException();
					}
					Iterator productIterator = productParamsList.iterator();
					// productParamsList holds the one entry built above, so firstParams is that
					// entry and supplies the id and type used for the launch.
					ProductParams firstParams = (ProductParams) (productIterator.hasNext() ? productIterator.next() : null);
					ProductInfo firstProduct = firstParams.product;
					String productId = firstProduct.productId;
					String productType = firstProduct.productType;
					boolean isSubscription = productType.equals("subs");
					String purchaseType = productType;
					// The capability checks run in this order and stop at the first that fails,
					// each logging its own code (9, 18, 19, 20) with a matching status and passing
					// that status to notifyResult.
					if (isSubscription && !client.subscriptionsSupported) {
						com.google.android.gms.internal.play_billing.p_2.e("BillingClient",
								"Current client doesn't support subscriptions.");
						BillingStatus status = BillingStatuses.SUBSCRIPTIONS_UNSUPPORTED;
						client.log(BillingLogEntry.create(9, 2, status));
						client.notifyResult(status);
						return;
					}
					((UpdateParams) flowParams.updateParams).getClass();
					if (flowParams.withPackageName && !client.extraParamsSupported) {
						com.google.android.gms.internal.play_billing.p_2.e("BillingClient",
								"Current client doesn't support extra params for buy intent.");
						BillingStatus status = BillingStatuses.EXTRA_PARAMS_UNSUPPORTED;
						client.log(BillingLogEntry.create(18, 2, status));
						client.notifyResult(status);
						return;
					}
					if (skuDetails.size() > 1 && !client.multiItemSupported) {
						com.google.android.gms.internal.play_billing.p_2.e("BillingClient",
								"Current client doesn't support multi-item purchases.");
						BillingStatus status = BillingStatuses.MULTI_ITEM_UNSUPPORTED;
						client.log(BillingLogEntry.create(19, 2, status));
						client.notifyResult(status);
						return;
					}
					if (!productParamsList.isEmpty() && !client.productDetailsSupported) {
						com.google.android.gms.internal.play_billing.p_2.e("BillingClient",
								"Current client doesn't support purchases with ProductDetails.");
						BillingStatus status = BillingStatuses.PRODUCT_DETAILS_UNSUPPORTED;
						client.log(BillingLogEntry.create(20, 2, status));
						client.notifyResult(status);
						return;
					}
					Future future;
					int errorCode;
					// A client with extraParamsSupported gets a LaunchFlowTask with a full bundle;
					// otherwise a LegacyPurchaseTask gets only the product id and type. errorCode
					// is the log code used later if a non-zero response comes without a result
					// bundle: 78 for the first path, 80 for the second.
					if (client.extraParamsSupported) {
						boolean pendingPurchases = client.pendingPurchasesEnabled;
						client.config.getClass();
						client.config.getClass();
						boolean alternativeBilling = client.alternativeBillingEnabled;
						String libraryVersion = client.libraryVersion;
						// In this branch the bundle carries the library version; the
						// pending-purchase and alternative-billing flags are added only when the
						// client has them enabled.
						Bundle bundle = new Bundle();
						bundle.putString("playBillingLibraryVersion", libraryVersion);
						((UpdateParams) flowParams.updateParams).getClass();
						if (!TextUtils.isEmpty(null)) {
							bundle.putString("accountId", null);
						}
						if (!TextUtils.isEmpty(null)) {
							bundle.putString("obfuscatedProfileId", null);
						}
						if (!TextUtils.isEmpty(null)) {
							List skusToReplace = Arrays.asList(new String[]{null});
							bundle.putStringArrayList("skusToReplace", new ArrayList<>(skusToReplace));
						}
						((UpdateParams) flowParams.updateParams).getClass();
						if (!TextUtils.isEmpty(null)) {
							((UpdateParams) flowParams.updateParams).getClass();
							bundle.putString("oldSkuPurchaseToken", null);
						}
						if (!TextUtils.isEmpty(null)) {
							bundle.putString("oldSkuPurchaseId", null);
						}
						((UpdateParams) flowParams.updateParams).getClass();
						if (!TextUtils.isEmpty(null)) {
							((UpdateParams) flowParams.updateParams).getClass();
							bundle.putString("originalExternalTransactionId", null);
						}
						if (!TextUtils.isEmpty(null)) {
							bundle.putString("paymentsPurchaseParams", null);
						}
						if (pendingPurchases) {
							bundle.putBoolean("enablePendingPurchases", true);
						}
						if (alternativeBilling) {
							bundle.putBoolean("enableAlternativeBilling", true);
						}
						String launchProductId;
						FlowParams launchParams;
						ProductParams launchProduct;
						if (!skuDetails.isEmpty()) {
							launchProductId = productId;
							ArrayList<String> skuTokens = new ArrayList<>();
							new ArrayList<>();
							new ArrayList<>();
							new ArrayList<>();
							new ArrayList<>();
							Iterator it = skuDetails.iterator();
							if (it.hasNext()) {
								it.next().getClass();
								throw new ClassCastException();
							}
							if (!skuTokens.isEmpty()) {
								bundle.putStringArrayList("skuDetailsTokens", skuTokens);
							}
							if (skuDetails.size() > 1) {
								int additionalCount = skuDetails.size() - 1;
								ArrayList<String> additionalSkus = new ArrayList<>(additionalCount);
								int size = skuDetails.size();
								launchParams = flowParams;
								ArrayList<String> additionalTypes = new ArrayList<>(size - 1);
								if (1 < skuDetails.size()) {
									skuDetails.get(1).getClass();
									throw new ClassCastException();
								}
								bundle.putStringArrayList("additionalSkus", additionalSkus);
								bundle.putStringArrayList("additionalSkuTypes", additionalTypes);
							} else {
								launchParams = flowParams;
							}
							launchProduct = firstParams;
						} else {
							// Each product adds its offer token to SKU_OFFER_ID_TOKEN_LIST even
							// when that token is null, while details tokens and serialized doc ids
							// are added only when non-empty; entries after the first become
							// additionalSkus with their types. With the single product built
							// above, offerTokens has one entry and additionalSkus stays empty, so
							// the additional lists are not put.
							launchProductId = productId;
							launchParams = flowParams;
							ArrayList<String> additionalSkus = new ArrayList<>(productParamsList.size() - 1);
							ArrayList<String> additionalTypes = new ArrayList<>(productParamsList.size() - 1);
							ArrayList<String> detailsTokens = new ArrayList<>();
							ArrayList<String> offerTokens = new ArrayList<>();
							ArrayList<String> docIds = new ArrayList<>();
							int index = 0;
							while (index < productParamsList.size()) {
								ProductParams entry = (ProductParams) productParamsList.get(index);
								ProductInfo entryProduct = entry.product;
								if (!entryProduct.detailsToken.isEmpty()) {
									detailsTokens.add(entryProduct.detailsToken);
								}
								offerTokens.add(entry.offerToken);
								if (!TextUtils.isEmpty(entryProduct.serializedDocId)) {
									docIds.add(entryProduct.serializedDocId);
								}
								if (index > 0) {
									additionalSkus.add(((ProductParams) productParamsList.get(index)).product.productId);
									additionalTypes.add(((ProductParams) productParamsList.get(index)).product.productType);
								}
								index++;
							}
							launchProduct = firstParams;
							bundle.putStringArrayList("SKU_OFFER_ID_TOKEN_LIST", offerTokens);
							if (!detailsTokens.isEmpty()) {
								bundle.putStringArrayList("skuDetailsTokens", detailsTokens);
							}
							if (!docIds.isEmpty()) {
								bundle.putStringArrayList("SKU_SERIALIZED_DOCID_LIST", docIds);
							}
							if (!additionalSkus.isEmpty()) {
								bundle.putStringArrayList("additionalSkus", additionalSkus);
								bundle.putStringArrayList("additionalSkuTypes", additionalTypes);
							}
						}
						// The ProductDetails branch always puts SKU_OFFER_ID_TOKEN_LIST, so a
						// client without offerIdSupported stops here with log code 21.
						if (bundle.containsKey("SKU_OFFER_ID_TOKEN_LIST") && !client.offerIdSupported) {
							BillingStatus status = BillingStatuses.OFFER_ID_UNSUPPORTED;
							client.log(BillingLogEntry.create(21, 2, status));
							client.notifyResult(status);
							return;
						}
						int hasSkuPackage;
						// hasSkuPackage records whether the launch product names a packageName; it
						// feeds the API version choice below.
						if (!TextUtils.isEmpty(launchProduct.product.json.optString("packageName"))) {
							bundle.putString("skuPackageName", launchProduct.product.json.optString("packageName"));
							hasSkuPackage = 1;
						} else {
							hasSkuPackage = 0;
						}
						if (!TextUtils.isEmpty(null)) {
							bundle.putString("accountName", null);
						}
						// This activity's own intent is checked for a PROXY_PACKAGE extra; when
						// present, that package name and its installed version name go into the
						// bundle, with "package not found" when the package manager does not know
						// it.
						Intent intent = getIntent();
						if (intent == null) {
							com.google.android.gms.internal.play_billing.p_2.e("BillingClient",
									"Activity's intent is null.");
						} else if (!TextUtils.isEmpty(intent.getStringExtra("PROXY_PACKAGE"))) {
							String stringExtra = intent.getStringExtra("PROXY_PACKAGE");
							bundle.putString("proxyPackage", stringExtra);
							try {
								bundle.putString("proxyPackageVersion",
										client.context.getPackageManager().getPackageInfo(stringExtra, 0).versionName);
							} catch (PackageManager.NameNotFoundException unused) {
								bundle.putString("proxyPackageVersion", "package not found");
							}
						}
						// Reaching this line with a non-empty productParamsList means
						// productDetailsSupported is true, since the earlier check returned
						// otherwise, so 17 is chosen; 15 needs skuPackageNameSupported and a
						// package name, 9 needs pending purchases, and 6 is the last fallback.
						int apiVersion = client.productDetailsSupported && !productParamsList.isEmpty() ? 17
								: client.skuPackageNameSupported && hasSkuPackage != 0 ? 15
								: client.pendingPurchasesEnabled ? 9 : 6;
						// The task is submitted with a 5000 ms limit on the client's executor; a
						// null future is reported as NOT_CONNECTED with log code 25.
						future = client.submit(new LaunchFlowTask(client, apiVersion, launchProductId, purchaseType, launchParams, bundle), 5000L, null, client.executor);
						errorCode = 78;
					} else {
						future = client.submit(new LegacyPurchaseTask(client, productId, purchaseType, 2), 5000L, null, client.executor);
						errorCode = 80;
					}
					try {
						if (future == null) {
							BillingStatus status = BillingStatuses.NOT_CONNECTED;
							client.log(BillingLogEntry.create(25, 2, status));
							client.notifyResult(status);
							return;
						}
						// The main thread, which runs onClick, blocks for up to 5000 ms waiting
						// for the result bundle.
						Bundle result = (Bundle) future.get(5000L, TimeUnit.MILLISECONDS);
						int responseCode = com.google.android.gms.internal.play_billing.p_2.a("BillingClient", result);
						String debugMessage = com.google.android.gms.internal.play_billing.p_2.c("BillingClient", result);
						// Any non-zero response code ends the attempt: the status is built from
						// that code and the debug message, and the log code is 23 when a bundle
						// came back or errorCode when it did not.
						if (responseCode != 0) {
							com.google.android.gms.internal.play_billing.p_2.e("BillingClient",
									"Unable to buy item, Error response code: " + responseCode);
							BillingStatus status = BillingStatuses.of(responseCode, debugMessage);
							client.log(BillingLogEntry.create(result != null ? 23 : errorCode, 2, status));
							client.notifyResult(status);
							return;
						}
						// Only a zero response reaches here; the returned BUY_INTENT PendingIntent
						// is handed to ProxyBillingActivity, which this screen starts.
						Intent intent = new Intent(this, ProxyBillingActivity.class);
						intent.putExtra("BUY_INTENT", (PendingIntent) result.getParcelable("BUY_INTENT"));
						startActivity(intent);
					} catch (TimeoutException | CancellationException e) {
						com.google.android.gms.internal.play_billing.p_2.f("BillingClient",
								"Time out while launching billing flow. Try to reconnect", e);
						BillingStatus status = BillingStatuses.TIMEOUT;
						client.log(BillingLogEntry.create(4, 2, status));
						client.notifyResult(status);
						return;
					} catch (Exception e) {
						com.google.android.gms.internal.play_billing.p_2.f("BillingClient",
								"Exception while launching billing flow. Try to reconnect", e);
						BillingStatus status = BillingStatuses.NOT_CONNECTED;
						client.log(BillingLogEntry.create(5, 2, status));
						client.notifyResult(status);
						return;
					}
					BillingStatus okStatus = BillingStatuses.OK;
				}
			}
		}
	}
}
