/*
 * Shows an ad-free purchase offer with two buttons, filling the message and price from the billing
 * manager's stored purchase info when any is present. The rest of onCreate themes the views from
 * the colour helpers and the "isDarkMode" preference, and enlarges text, logo and padding when
 * AppHelpers.shouldDismissPlaceholder() returns true. Each creation logs "AdFreeOfferShown", bumps
 * a shown counter and stores the time shown in preferences. onResume closes the screen whenever
 * the "ad_free" preference is set.
 */
package com.jallatro.filetransferapp.activities;

import app.util.AppUtils;


import app.ui.actions.PremiumOfferClickListener;

import app.billing.BillingManager;

import app.transfer2.ReviewInfo;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import base.BaseActivity;

import app.platform.AppHelpers;

import java.util.concurrent.Semaphore;

public class PremiumOfferActivity extends BaseActivity
{
	public Button primaryButton;
	public Button secondaryButton;
	public TextView titleText;
	public TextView messageText;
	public TextView priceText;

	@Override
	public final void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(2131492989);

		primaryButton = (Button) findViewById(2131296361);
		secondaryButton = (Button) findViewById(2131296362);
		titleText = (TextView) findViewById(2131296880);
		messageText = (TextView) findViewById(2131296879);
		priceText = (TextView) findViewById(2131296915);

		// The price starts hidden and is revealed only when purchase info exists.
		priceText.setVisibility(View.GONE);
		primaryButton.setOnClickListener(new PremiumOfferClickListener(this, 0));
		secondaryButton.setOnClickListener(new PremiumOfferClickListener(this, 1));
		// Read the purchase info while holding the billing lock.
		BillingManager billingManager = BillingManager.instance;
		Semaphore lock = billingManager.purchaseLock;
		lock.acquireUninterruptibly();

		ReviewInfo offer = billingManager.purchaseInfo;
		// The lock is released right after copying the reference, so it is held only for the read
		// and the UI work below uses the local copy.
		lock.release();
		if (offer != null) {
			messageText.setText(offer.message);
			String priceLabel = this.getString(2131821077);
			priceText.setText(priceLabel + ": " + offer.price);
			priceText.setVisibility(View.VISIBLE);
		}

		this.findViewById(2131296580).setBackgroundColor(helpers.AppUtils.getSurfaceColor());
		// The logo and the secondary button background both switch on the same dark-mode
		// preference.
		int logoRes = AppUtils.getBooleanPref("isDarkMode") ? 2131623940 : 2131623939;
		((ImageView)findViewById(2131296535)).setImageResource(logoRes);
		primaryButton.setBackgroundColor(helpers.AppUtils.getAccentColor());
		primaryButton.setTextColor(helpers.AppUtils.parseColor("ffffff"));
		secondaryButton.setBackgroundResource(AppUtils.getBooleanPref("isDarkMode") ? 2131165500 : 2131165311);
		secondaryButton.setTextColor(helpers.AppUtils.getOnSurfaceColor());
		titleText.setTextColor(helpers.AppUtils.getOnSurfaceColor());
		messageText.setTextColor(helpers.AppUtils.getOnSurfaceColor());
		((TextView)findViewById(2131296915)).setTextColor(helpers.AppUtils.getOnSurfaceColor());
		AppHelpers.applyWindowBarColors(this.getWindow());

		float baseTextSize = AppHelpers.getBaseTextSize();
		float titleBoost = AppHelpers.shouldDismissPlaceholder() ? 12.0F : 6.0F;
		// Size unit 2 is scaled pixels; with a base of 14, the title gets 24 and the buttons 26
		// when the larger mode is on, or 18 and 20 otherwise, while message and price get 16 or
		// 14.
		titleText.setTextSize(2, baseTextSize + titleBoost - 2.0F);
		messageText.setTextSize(2, AppHelpers.shouldDismissPlaceholder() ? baseTextSize + 2.0F : baseTextSize);
		((TextView)findViewById(2131296915)).setTextSize(2, AppHelpers.shouldDismissPlaceholder() ? baseTextSize + 2.0F : baseTextSize);
		primaryButton.setTextSize(2, baseTextSize + titleBoost);
		secondaryButton.setTextSize(2, baseTextSize + titleBoost);

		if (AppHelpers.shouldDismissPlaceholder()) {
			ImageView logo = (ImageView)findViewById(2131296535);
			logo.getLayoutParams().height = AppHelpers.dpToPx(250.0F);
			logo.getLayoutParams().width = AppHelpers.dpToPx(250.0F);
			logo.requestLayout();

			int padPx = AppHelpers.dpToPx(40.0F);
			primaryButton.setPadding(padPx, padPx, padPx, padPx);
			secondaryButton.setPadding(padPx, padPx, padPx, padPx);
		}

		AppUtils.logEvent("AdFreeOfferShown");
		int shownCount = AppUtils.getIntPref("AdFreeOfferCnt");
		// Stores the count plus one under "AdFreeOfferCnt"; this helper takes the value before the
		// key.
		AppUtils.putIntPref(shownCount + 1, "AdFreeOfferCnt");
		// Wall-clock milliseconds of this showing.
		AppUtils.putLongPref("AdFreeOfferLastTime", System.currentTimeMillis());
	}

	@Override
	public final void onResume() {
		super.onResume();
		boolean isAdFree = AppUtils.getBooleanPref("ad_free");

		// Checked on every resume, so once the preference is set, returning to this screen closes
		// it.
		if (isAdFree) {
			this.finish();
		}
	}
}
