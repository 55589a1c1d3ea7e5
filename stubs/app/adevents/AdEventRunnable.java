// Stand-in for the ad SDK's internal task that posts one event of an ad unit. Ads never load, so
// the event has no receiver.
package app.adevents;

import android.util.Pair;

import com.google.android.gms.internal.ads.sl;

public final class AdEventRunnable implements Runnable {
    public final sl target;
    public final String adUnitId;
    public final Pair[] data;
    public final int kind;

    public AdEventRunnable(sl target, String adUnitId, Pair[] data, int kind) {
        this.target = target;
        this.adUnitId = adUnitId;
        this.data = data;
        this.kind = kind;
    }

    @Override
    public void run() {
    }
}
