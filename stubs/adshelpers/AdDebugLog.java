// Stand-in for the ad SDK's debug log: writes to the Android log under the "Ads" tag.
package adshelpers;

import android.util.Log;

public final class AdDebugLog {
    public static void log(String msg) {
        Log.d("Ads", msg);
    }
}
