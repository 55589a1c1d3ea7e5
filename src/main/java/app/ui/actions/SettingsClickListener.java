/*
 * Writes a boolean setting chosen by the listener's kind and then calls the settings screen's
 * applyTheme, or opens further settings.
 */
package app.ui.actions;

import android.view.View;

import com.jallatro.filetransferapp.activities.SettingsActivity;

import app.settings.SettingsNavigator;
import app.util.AppUtils;

/**
 * Kind 0 picks light mode and kind 1 dark, kind 3 turns the web server's password off and 4 on;
 * any other kind opens further settings.
 */
public final class SettingsClickListener implements View.OnClickListener {
    public final int kind;
    public final SettingsActivity target;

    public SettingsClickListener(SettingsActivity settingsActivity, int i) {
        this.kind = i;
        this.target = settingsActivity;
    }

    @Override
    public void onClick(View view) {
        SettingsActivity activity = this.target;
        switch (this.kind) {
            case 0:
                // applyTheme is called after each write, so it runs with the value just stored.
                AppUtils.putBooleanPref("isDarkMode", false);
                activity.applyTheme();
                return;
            case 1:
                AppUtils.putBooleanPref("isDarkMode", true);
                activity.applyTheme();
                return;
            case 3:
            case 4:
                // One branch serves both kinds: kind 4 stores true and kind 3 stores false.
                AppUtils.putBooleanPref("set_password", this.kind == 4);
                activity.applyTheme();
                return;
            // Kind 2 also lands here, along with any value outside 0 to 4.
            default:
                SettingsNavigator.open(activity);
                return;
        }
    }
}
