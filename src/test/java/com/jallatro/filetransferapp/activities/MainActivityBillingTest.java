/*
 * Checks, under Robolectric, how starting the main screen affects billing and ads in two setups: a
 * device with no store service to bind, and one where a store billing service is registered and
 * bound to a bare Binder. Each test calls TestDevice.prepare, builds MainActivity with setup, and
 * then idles the main looper. It then reads the singleton BillingManager and AdManager states and
 * the stored prefs. The second test also opens the purchase screen and then tears the main screen
 * down to check that the store connection is released.
 */
package com.jallatro.filetransferapp.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.IntentFilter;
import android.os.Binder;
import android.os.Looper;
import android.view.View;

import app.ads.AdManager;
import app.billing.BillingManager;
import app.util.AppUtils;

import billing.BillingConnection;

import com.jallatro.filetransferapp.App;
import com.jallatro.filetransferapp.TestDevice;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class MainActivityBillingTest {

    @Test
    public void withoutStoreOrConsentAppStaysUnpaidAndShowsNoAd() throws Exception {
        TestDevice.prepare();
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        // Idling runs the callbacks posted during create, start and resume, so the state checks
        // below see their outcome.
        shadowOf(Looper.getMainLooper()).idle();
        BillingManager billing = BillingManager.instance;
        // The setup started on resume ended as failed: no store to bind.
        assertEquals(0, billing.readyState.get());
        assertFalse(billing.isConnected());
        assertFalse(AppUtils.getBooleanPref("ad_free"));
        // The consent request never answers, so ads are never enabled or set up.
        assertFalse(AdManager.instance.adsEnabled.get());
        assertFalse(AdManager.instance.shouldShowAds());
        assertFalse(AppUtils.getBooleanPref("ads_sdk_is_setup"));

        // Without consent an interstitial chance only counts a miss and opens nothing.
        int misses = AppUtils.getIntPref("InterstitialAd");
        // This is utils.AppUtils, a different class from the app.util.AppUtils that the prefs are
        // read through.
        utils.AppUtils.maybeShowAdForActivity(controller.get());
        // The counter read before the call must grow by exactly one, for example from 3 to 4,
        // while no activity is started.
        assertEquals(misses + 1, AppUtils.getIntPref("InterstitialAd"));
        assertNull(shadowOf(controller.get()).getNextStartedActivity());
        controller.pause().stop().destroy();
    }

    @Test
    public void storeConnectionFindsNoPurchaseAndClosesWithMainScreen() throws Exception {
        App app = TestDevice.prepare();
        // The component, its bind action filter and the bare Binder returned for bindService let
        // the bind succeed with no real store behind it.
        ComponentName store = new ComponentName("com.android.vending", "com.android.vending.billing.InAppBillingService");
        shadowOf(app.getPackageManager()).addServiceIfNotPresent(store);
        shadowOf(app.getPackageManager()).addIntentFilterForService(store,
                new IntentFilter("com.android.vending.billing.InAppBillingService.BIND"));
        shadowOf(app).setComponentNameAndServiceForBindService(store, new Binder());

        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        shadowOf(Looper.getMainLooper()).idle();
        BillingManager billing = BillingManager.instance;
        // Kept before teardown, because afterwards billing.billingClient is expected to be null
        // while this object's state still has to be read.
        BillingConnection client = billing.billingClient;
        assertTrue(billing.isConnected());
        assertEquals(1, billing.readyState.get());
        // The store's purchase query held nothing.
        assertFalse(AppUtils.getBooleanPref("ad_free"));
        // Nor has it the ad-free product: the purchase screen tells so instead of waiting.
        ActivityController<PurchaseActivity> purchase = Robolectric.buildActivity(PurchaseActivity.class).setup();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.VISIBLE, purchase.get().noPurchaseNotice.getVisibility());
        assertEquals(View.GONE, purchase.get().progressBar.getVisibility());
        assertNull(billing.productInfo);
        purchase.destroy();

        controller.pause().stop().destroy();
        assertNull(billing.billingClient);
        // The kept client must report state 3 once the main screen is destroyed.
        assertEquals(3, client.state);
        // Exactly one unbind means destroy released the binding made while the screen started.
        assertEquals(1, shadowOf(app).getUnboundServiceConnections().size());
    }
}
