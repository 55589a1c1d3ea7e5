/*
 * Tests the settings screen. The light and dark theme buttons store isDarkMode and restyle the
 * screen, and the button of the current theme is filled with the accent colour. The web password
 * switch and the port field are written to prefs on pause. The remove-ads block shows only while
 * AdManager has ads enabled. The background helper casts the view's background to ColorDrawable,
 * so it works only for views painted with a plain colour.
 */
package com.jallatro.filetransferapp.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.view.View;

import com.jallatro.filetransferapp.App;
import com.jallatro.filetransferapp.R;
import com.jallatro.filetransferapp.TestDevice;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import app.ads.AdManager;
import app.util.AppUtils;

@RunWith(RobolectricTestRunner.class)
public class SettingsActivityTest {

    private static int background(View view) {
        return ((ColorDrawable) view.getBackground()).getColor();
    }

    @Test
    public void themeButtonsSwitchAndKeepTheDarkMode() throws Exception {
        App app = TestDevice.prepare();
        SettingsActivity settings = Robolectric.buildActivity(SettingsActivity.class, new Intent(app, SettingsActivity.class)).setup().get();
        assertFalse(AppUtils.getBooleanPref("isDarkMode"));
        // Kept so that the later switch back to light can be checked against it.
        int lightSurface = background(settings.findViewById(R.id.ui_block_1));
        // The accent fill marks the button of the theme currently in force.
        assertEquals(helpers.AppUtils.getAccentColor(), background(settings.lightThemeButton));

        settings.darkThemeButton.performClick();
        assertTrue(AppUtils.getBooleanPref("isDarkMode"));
        assertEquals(helpers.AppUtils.getAccentColor(), background(settings.darkThemeButton));
        // Dark mode must repaint the block, so its colour changes from the light one.
        assertTrue(lightSurface != background(settings.findViewById(R.id.ui_block_1)));

        // A new start reads the kept choice.
        SettingsActivity again = Robolectric.buildActivity(SettingsActivity.class, new Intent(app, SettingsActivity.class)).setup().get();
        assertEquals(helpers.AppUtils.getAccentColor(), background(again.darkThemeButton));
        again.lightThemeButton.performClick();
        assertFalse(AppUtils.getBooleanPref("isDarkMode"));
        // Switching back to light restores exactly the first colour.
        assertEquals(lightSurface, background(again.findViewById(R.id.ui_block_1)));
        // Ads are off until the consent flow turns them on, so no remove-ads offer shows.
        assertEquals(View.GONE, again.findViewById(R.id.remove_ad_block).getVisibility());
    }

    @Test
    public void webPasswordAndPortAreStoredAsTheScreenIsLeft() throws Exception {
        TestDevice.prepare();
        ActivityController<SettingsActivity> screen = Robolectric.buildActivity(SettingsActivity.class).setup();
        SettingsActivity settings = screen.get();
        // 8080 is what the field shows on a freshly prepared device.
        assertEquals("8080", settings.portField.getText().toString());
        settings.findViewById(R.id.btn_password_on).performClick();
        assertTrue(AppUtils.getBooleanPref("set_password"));
        assertEquals(helpers.AppUtils.getAccentColor(), background(settings.findViewById(R.id.btn_password_on)));
        settings.passwordField.setText("pa55");
        settings.portField.setText("9090");
        // The values are stored on pause, not as they are typed.
        screen.pause();
        assertEquals("pa55", AppUtils.getStringPref("password"));
        // The port text is stored as an int pref, so "9090" becomes 9090.
        assertEquals(9090, AppUtils.getIntPref("port"));

        // a port that isn't a number is not stored
        screen.resume();
        settings.portField.setText("90x");
        settings.findViewById(R.id.btn_password_off).performClick();
        screen.pause();
        // "90x" does not parse, so the stored 9090 stays, while the password switch is still saved
        // as off on the same pause.
        assertEquals(9090, AppUtils.getIntPref("port"));
        assertFalse(AppUtils.getBooleanPref("set_password"));
    }

    @Test
    public void removeAdsIsOfferedOnlyWhileAdsShow() throws Exception {
        App app = TestDevice.prepare();
        // AdManager.instance lives beyond this test, so the flag is set back to false in finally,
        // whether or not the checks pass.
        AdManager.instance.adsEnabled.set(true);
        try {
            SettingsActivity settings = Robolectric.buildActivity(SettingsActivity.class, new Intent(app, SettingsActivity.class)).setup().get();
            assertEquals(View.VISIBLE, settings.findViewById(R.id.remove_ad_block).getVisibility());
            settings.findViewById(R.id.btn_del_ads).performClick();
            assertEquals(PurchaseActivity.class.getName(), shadowOf(settings).getNextStartedActivity().getComponent().getClassName());
        } finally {
            AdManager.instance.adsEnabled.set(false);
        }
    }
}
