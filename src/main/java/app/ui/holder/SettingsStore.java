package app.ui.holder;

import android.content.Context;
import android.preference.PreferenceManager;

/**
 * Saves a text setting in the app's default preferences, where AppUtils.getStringPref reads it.
 */
public final class SettingsStore {
    public static void saveValue(Context context, String key, String value) {
        PreferenceManager.getDefaultSharedPreferences(context).edit().putString(key, value).commit();
    }
}
