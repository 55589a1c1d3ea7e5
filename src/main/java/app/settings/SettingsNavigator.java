package app.settings;

import android.app.Activity;
import android.content.Intent;

import com.jallatro.filetransferapp.activities.PurchaseActivity;

/**
 * Opens the screens reached from the settings: the remove-ads button leads to the purchase screen.
 */
public final class SettingsNavigator {
    public static void open(Activity activity) {
        activity.startActivity(new Intent(activity, PurchaseActivity.class));
    }
}
