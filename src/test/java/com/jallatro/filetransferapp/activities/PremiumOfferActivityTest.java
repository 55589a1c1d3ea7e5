/*
 * Checks the ad-free offer screen when nothing has been bought and there are no store details. The
 * screen hides the price and stores a count of 1 in AdFreeOfferCnt. Its primary button opens the
 * purchase screen while the offer stays open, and its secondary button records a skip and closes
 * the offer.
 */
package com.jallatro.filetransferapp.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import app.util.AppUtils;

import com.jallatro.filetransferapp.TestDevice;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class PremiumOfferActivityTest {

    @Test
    public void unpaidOfferCountsShowingBuyOpensPurchaseAndSkipCloses() throws Exception {
        TestDevice.prepare();
        PremiumOfferActivity offer = Robolectric.buildActivity(PremiumOfferActivity.class).setup().get();
        // No store details: no price, the showing is counted, the user is not ad-free.
        assertEquals(View.GONE, offer.priceText.getVisibility());
        assertEquals(1, AppUtils.getIntPref("AdFreeOfferCnt"));
        assertFalse(AppUtils.getBooleanPref("ad_free"));

        offer.primaryButton.performClick();
        Intent next = shadowOf(offer).getNextStartedActivity();
        assertEquals(PurchaseActivity.class.getName(), next.getComponent().getClassName());
        // Opening the purchase screen leaves the offer open; only the skip closes it.
        assertFalse(offer.isFinishing());

        offer.secondaryButton.performClick();
        assertTrue(AppUtils.getBooleanPref("AdFree_Skip"));
        assertTrue(offer.isFinishing());
        // The skip is stored separately from ad_free and does not grant it.
        assertFalse(AppUtils.getBooleanPref("ad_free"));
    }
}
