/*
 * Drives the process-wide AdManager through a launched MainActivity under Robolectric, checking
 * how consent settings turn ad requests on or off. One test consents to ads, lets every
 * interstitial load fail until the retry window's count reaches 24, then reports the ad-free
 * purchase and checks that no further request starts. The other gives consent without ads and
 * expects the purchase screen to open. Each test prepares the device and builds the activity
 * itself, and the shared manager is put back to refused consent after each.
 */
package app.ads;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import app.billing.BillingManager;
import app.consent.ConsentState;
import app.util.AppUtils;

import com.jallatro.filetransferapp.TestDevice;
import com.jallatro.filetransferapp.activities.MainActivity;
import com.jallatro.filetransferapp.activities.PurchaseActivity;

import java.util.Collections;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class AdManagerTest {
    private MainActivity main;

    @After
    public void consentRefusedAgain() {
        // AdManager is process-wide: leave it as the consent stand-in does (ads refused).
        AdManager.instance.applyConfig(this.main, new ConsentState(3, false, false, true));
    }

    @Test
    public void consentedAdsNeverFillRetriesStopAt24AndPurchaseEndsRequests() throws Exception {
        TestDevice.prepare();
        this.main = Robolectric.buildActivity(MainActivity.class).setup().get();
        AdManager ads = AdManager.instance;
        ads.applyConfig(this.main, new ConsentState(1, true, true, false));
        assertTrue(ads.adsEnabled.get());
        assertTrue(ads.shouldShowAds());

        InterstitialLoader loader = InterstitialManager.instance.primaryLoader;
        loader.load(this.main);
        assertTrue(loader.loading);
        // Idling the main looper runs the queued load attempts and their retries through to the
        // end, so the loader state read below is final.
        shadowOf(Looper.getMainLooper()).idle();
        // Every load fails: retried until the window's count reaches 24, then left.
        assertFalse(loader.loading);
        assertNull(loader.loadedAd);
        assertEquals(24, ads.loadCounter.count);
        // The miss count is read before the show attempt, so the check below requires exactly one
        // more miss when no ad is loaded.
        int misses = AppUtils.getIntPref("InterstitialAd");
        assertFalse(InterstitialManager.showInterstitial(loader, this.main));
        assertEquals(misses + 1, AppUtils.getIntPref("InterstitialAd"));

        // Once the ad-free purchase is reported, no ad is requested even with consent.
        ActivityController<PurchaseActivity> purchase = Robolectric.buildActivity(PurchaseActivity.class).setup();
        BillingManager.instance.billingClient.reportPurchases(
                Collections.singletonList("{\"productId\":\"ad_free\",\"purchaseState\":1}"));
        purchase.destroy();
        assertFalse(ads.shouldShowAds());
        // After the purchase a load must not even start, so loading stays false straight after the
        // call.
        loader.load(this.main);
        assertFalse(loader.loading);
    }

    @Test
    public void consentWithoutAdsOpensThePurchaseScreen() throws Exception {
        TestDevice.prepare();
        this.main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Drops activities started while MainActivity was set up, so the next started activity can
        // only come from applyConfig.
        shadowOf(this.main).clearNextStartedActivities();
        AdManager.instance.applyConfig(this.main, new ConsentState(0, false, false, false));
        assertFalse(AdManager.instance.shouldShowAds());
        assertEquals(PurchaseActivity.class.getName(),
                shadowOf(this.main).getNextStartedActivity().getComponent().getClassName());
    }
}
