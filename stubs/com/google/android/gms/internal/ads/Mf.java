// Stand-in for the ad SDK's internal interstitial ad component. Ads never load, so nothing here
// is reached while the app runs; it holds only the members the code names.
package com.google.android.gms.internal.ads;

public class Mf {
    public Yi i1;
    public Yi T0;

    public Lf a(Tq request, Ok options) {
        return new Lf();
    }
}
