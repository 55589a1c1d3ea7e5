// Stand-in for the ad SDK's internal interstitial notice task. Ads never load, so nothing here
// is reached while the app runs; it holds only the members the code names.
package com.google.android.gms.internal.ads;

public class uq implements Runnable {
    public final Object target;
    public final int kind;

    public uq(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void run() {
    }
}
