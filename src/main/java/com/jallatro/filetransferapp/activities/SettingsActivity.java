/*
 * Settings screen with light and dark theme buttons, an on/off password switch, password and port
 * fields and a remove-ads block. onCreate binds the views and gives each option a
 * SettingsClickListener with its own index (0 light, 1 dark, 2 remove ads, 3 password off, 4
 * password on). It fills the fields from stored preferences and then calls applyTheme, which
 * recolours every block from the isDarkMode and set_password preferences. onPause writes the
 * edited password and port back.
 */
package com.jallatro.filetransferapp.activities;

import app.util.AppUtils;

import toolbar.ToolbarHelper;

import app.ui.actions.ActivityFinishAction;
import app.ui.actions.SettingsClickListener;

import app.ads.AdManager;
import app.billing.BillingManager;

import android.os.Bundle;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.platform.AppHelpers;
import app.server.ui.ServerSettings;
import app.ui.holder.SettingsStore;

import com.jallatro.filetransferapp.R;
import com.google.android.gms.internal.ads.uF;

import base.BaseActivity;

public class SettingsActivity extends BaseActivity {
	public static final int DEFAULT_STATE = 0;
	public ToolbarHelper toolbar;
	public uF adBanner;
	public LinearLayout lightThemeButton;
	public LinearLayout darkThemeButton;
	public TextView lightThemeText;
	public TextView darkThemeText;
	public EditText passwordField;
	public EditText portField;

	/**
	 * Reads isDarkMode and set_password afresh on each call, so it can be run again to repaint
	 * after either preference changes; toolbar, adBanner, the theme views and both fields must
	 * already be bound.
	 */
	public final void applyTheme() {
		AppHelpers.applyWindowBarColors(getWindow());
		int parseColor = helpers.AppUtils.parseColor(!AppUtils.getBooleanPref("isDarkMode") ? "eeeeee" : "212121");
		findViewById(R.id.ui_block_1).setBackgroundColor(helpers.AppUtils.getSurfaceColor());
		findViewById(R.id.ui_block_2).setBackgroundColor(parseColor);
		this.toolbar.applyTheme();
		this.adBanner.l(helpers.AppUtils.getTextColor());
		findViewById(R.id.ad_block).setBackgroundColor(helpers.AppUtils.getSurfaceColor());
		findViewById(R.id.btn_del_ads).setBackgroundColor(parseColor);
		((Button) findViewById(R.id.btn_del_ads)).setTextColor(helpers.AppUtils.getAccentColor());
		int parseColor2 = helpers.AppUtils.parseColor(AppUtils.getBooleanPref("isDarkMode") ? "0f0f0f" : "ffffff");
		// The chosen option gets the accent background and parseColor2 text, and the other gets a
		// parseColor2 background and the normal text colour; in dark mode, for example, the dark
		// button is accent-coloured with parseColor2 text, while the light button is parseColor2
		// with normal text.
		this.lightThemeButton.setBackgroundColor(!AppUtils.getBooleanPref("isDarkMode") ? helpers.AppUtils.getAccentColor() : parseColor2);
		this.darkThemeButton.setBackgroundColor(AppUtils.getBooleanPref("isDarkMode") ? helpers.AppUtils.getAccentColor() : parseColor2);
		findViewById(R.id.remove_ad_block).setBackgroundColor(parseColor);
		this.darkThemeText.setTextColor(AppUtils.getBooleanPref("isDarkMode") ? parseColor2 : helpers.AppUtils.getTextColor());
		this.lightThemeText.setTextColor(AppUtils.getBooleanPref("isDarkMode") ? helpers.AppUtils.getTextColor() : parseColor2);
		((TextView) findViewById(R.id.tw_heme)).setTextColor(helpers.AppUtils.getTextColor());
		// The web server's password switch is coloured as the theme buttons are.
		findViewById(R.id.btn_password_off).setBackgroundColor(!AppUtils.getBooleanPref("set_password") ? helpers.AppUtils.getAccentColor() : parseColor2);
		// The password texts follow the same inversion: with set_password on, the on text takes
		// parseColor2 and the off text the normal text colour.
		findViewById(R.id.btn_password_on).setBackgroundColor(AppUtils.getBooleanPref("set_password") ? helpers.AppUtils.getAccentColor() : parseColor2);
		((TextView) findViewById(R.id.tw_opt_password_off)).setTextColor(AppUtils.getBooleanPref("set_password") ? helpers.AppUtils.getTextColor() : parseColor2);
		((TextView) findViewById(R.id.tw_opt_password_on)).setTextColor(AppUtils.getBooleanPref("set_password") ? parseColor2 : helpers.AppUtils.getTextColor());
		((TextView) findViewById(R.id.tw_password)).setTextColor(helpers.AppUtils.getTextColor());
		((TextView) findViewById(R.id.tw_port)).setTextColor(helpers.AppUtils.getTextColor());
		this.passwordField.setTextColor(helpers.AppUtils.getTextColor());
		this.portField.setTextColor(helpers.AppUtils.getTextColor());
		((TextView) findViewById(R.id.tw_common_btn_title)).setTextColor(helpers.AppUtils.getTextColor());
		((Button) findViewById(R.id.btn_del_ads)).setTextColor(helpers.AppUtils.getAccentColor());
		// This last background replaces the one given to the same button earlier in the method, so
		// it is the colour that stays.
		findViewById(R.id.btn_del_ads).setBackgroundColor(helpers.AppUtils.parseColor(AppUtils.getBooleanPref("isDarkMode") ? "#212121" : "#eeeeee"));
	}

	@Override
	public final void onCreate(Bundle bundle) {
		super.onCreate(bundle);
		setContentView(R.layout.settings_activity);
		this.toolbar = new ToolbarHelper(this);
		this.adBanner = new uF((ViewGroup) findViewById(R.id.ad_container_top), (ImageView) findViewById(R.id.ad_banner_closeBtn));
		uF uFVar = this.adBanner;
		uFVar.g(new ActivityFinishAction(this, 4));
		this.lightThemeText = (TextView) findViewById(R.id.tw_opt_light);
		this.lightThemeButton = (LinearLayout) findViewById(R.id.btn_light_theme);
		this.darkThemeText = (TextView) findViewById(R.id.tw_opt_dark);
		this.darkThemeButton = (LinearLayout) findViewById(R.id.btn_dark_theme);
		this.lightThemeButton.setOnClickListener(new SettingsClickListener(this, 0));
		this.darkThemeButton.setOnClickListener(new SettingsClickListener(this, 1));
		findViewById(R.id.btn_password_off).setOnClickListener(new SettingsClickListener(this, 3));
		findViewById(R.id.btn_password_on).setOnClickListener(new SettingsClickListener(this, 4));
		this.passwordField = (EditText) findViewById(R.id.et_password);
		this.passwordField.setText(AppUtils.getStringPref("password"));
		this.portField = (EditText) findViewById(R.id.et_port);
		this.portField.setText(String.valueOf(ServerSettings.getPort()));
		// The remove-ads block is shown, with its click listener, only when ads are enabled and
		// the ad_free preference is not set; in every other case it gets visibility 8, View.GONE.
		if (AdManager.instance.adsEnabled.get()) {
			BillingManager.instance.getClass();
			if (!AppUtils.getBooleanPref("ad_free")) {
				findViewById(R.id.remove_ad_block).setVisibility(0);
				findViewById(R.id.btn_del_ads).setOnClickListener(new SettingsClickListener(this, 2));
			} else {
				findViewById(R.id.remove_ad_block).setVisibility(8);
			}
		} else {
			findViewById(R.id.remove_ad_block).setVisibility(8);
		}
		// applyTheme has to come after every field it uses has been bound above.
		applyTheme();
	}

	/**
	 * The password and port are stored as the screen is left; the server screen restarts the
	 * server when it resumes and finds them changed.
	 */
	@Override
	public final void onPause() {
		super.onPause();
		// The password is written through SettingsStore with this activity, while the port goes
		// through putIntPref with the value first and the key second.
		SettingsStore.saveValue(this, "password", this.passwordField.getText().toString());
		try {
			// An empty or non-numeric field makes parseInt throw, so the previously stored port
			// stays as it was.
			AppUtils.putIntPref(Integer.parseInt(this.portField.getText().toString()), "port");
		} catch (NumberFormatException notANumber) {
			// A port that isn't a number is not stored.
		}
	}
}
