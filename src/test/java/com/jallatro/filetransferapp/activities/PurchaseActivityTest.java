/*
 * Tests the purchase screen against BillingManager's singleton store connection. Without a store,
 * the screen shows the no-purchase notice, its buy button starts nothing, and destroying the
 * screen drops the manager's listener. With the connection made during setup, purchase lists are
 * passed straight to BillingConnection.reportPurchases to check which entries set the ad_free
 * pref. setUp prepares the device before each test.
 */
package com.jallatro.filetransferapp.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;

import app.ads.AdManager;
import app.billing.BillingManager;
import app.util.AppUtils;

import billing.BillingConnection;

import com.jallatro.filetransferapp.TestDevice;

import java.util.Arrays;
import java.util.Collections;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class PurchaseActivityTest {

    @Before
    public void setUp() throws Exception {
        TestDevice.prepare();
    }

    @Test
    public void withoutStoreShowsNoPurchaseNoticeAndStaysUnpaid() {
        ActivityController<PurchaseActivity> controller = Robolectric.buildActivity(PurchaseActivity.class).setup();
        // Idling lets the failed connection be reported before the views are checked.
        shadowOf(Looper.getMainLooper()).idle();
        PurchaseActivity screen = controller.get();
        assertEquals(View.VISIBLE, screen.noPurchaseNotice.getVisibility());
        assertEquals(View.GONE, screen.progressBar.getVisibility());
        // Notice shown, progress and content hidden: the screen stops waiting rather than
        // spinning.
        assertEquals(View.GONE, screen.contentLayout.getVisibility());

        // No product details were loaded, so the buy button starts no purchase.
        screen.premiumButton.performClick();
        assertNull(shadowOf(screen).getNextStartedActivity());
        assertFalse(AppUtils.getBooleanPref("ad_free"));
        assertFalse(AdManager.instance.shouldShowAds());
        controller.destroy();
        // Destroy must leave the manager with no listener pointing at the finished screen.
        assertNull(BillingManager.instance.listener);
    }

    @Test
    public void onlyABoughtAdFreePurchaseGrantsAdFree() {
        ActivityController<PurchaseActivity> controller = Robolectric.buildActivity(PurchaseActivity.class).setup();
        BillingConnection store = BillingManager.instance.billingClient;

        // None of these grants ad-free: another product in state 1, ad_free in state 2, and a line
        // that isn't JSON, which must be passed over without an exception.
        store.reportPurchases(Arrays.asList("{\"productId\":\"other\",\"purchaseState\":1}",
                "{\"productId\":\"ad_free\",\"purchaseState\":2}", "not json"));
        assertFalse(AppUtils.getBooleanPref("ad_free"));

        // ad_free with purchaseState 1 is the case that sets the pref.
        store.reportPurchases(Collections.singletonList("{\"productId\":\"ad_free\",\"purchaseState\":1}"));
        assertTrue(AppUtils.getBooleanPref("ad_free"));
        controller.destroy();

        // Ad-free now: the offer closes as soon as it resumes.
        PremiumOfferActivity offer = Robolectric.buildActivity(PremiumOfferActivity.class).setup().get();
        // The stored pref alone makes the offer finish during setup.
        assertTrue(offer.isFinishing());
        assertFalse(AdManager.instance.shouldShowAds());
    }
}
