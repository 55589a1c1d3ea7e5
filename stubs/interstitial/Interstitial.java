// Stand-in for the ad SDK's InterstitialAd. An ad never loads: every load reports "no fill"
// (code 3) to its listener on the main thread, so no interstitial is ever shown.
package interstitial;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import adsdk.LoadError;
import adsdk.LoadRequest;

public abstract class Interstitial {
    public static void load(Context context, String adUnitId, LoadRequest request, LoadListener listener) {
        new Handler(Looper.getMainLooper()).post(() -> listener.onLoadFailed(new LoadError(3, "No fill.")));
    }

    public abstract void show(Activity activity);
}
