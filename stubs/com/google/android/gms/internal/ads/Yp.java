// Stand-in for the ad SDK's internal app-open ad request. Ads never load, so nothing here
// is reached while the app runs; it holds only the members the code names.
package com.google.android.gms.internal.ads;

public class Yp {
    public Hf a() {
        return new Hf();
    }
}
