// Stand-in for the ad SDK's internal logger. Ads never load, so nothing here
// is reached while the app runs; it holds only the members the code names.
package i2;

import android.util.Log;

public final class g {
    public static void i(String message) {
        Log.w("Ads", message);
    }

    public static void f(String message) {
        Log.e("Ads", message);
    }

    public static void g(String message, Throwable error) {
        Log.e("Ads", message, error);
    }
}
