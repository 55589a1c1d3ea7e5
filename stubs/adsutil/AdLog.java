// Stand-in for the ad SDK's client log: writes its messages to the Android log under the "Ads" tag.
package adsutil;

import android.util.Log;

public final class AdLog {
    public static void debug(String msg) {
        Log.d("Ads", msg);
    }

    public static void info(String msg) {
        Log.i("Ads", msg);
    }

    public static void warn(String msg) {
        Log.w("Ads", msg);
    }

    public static void warn(String msg, Throwable error) {
        Log.w("Ads", msg, error);
    }

    public static void error(String msg, Throwable error) {
        Log.e("Ads", msg, error);
    }
}
