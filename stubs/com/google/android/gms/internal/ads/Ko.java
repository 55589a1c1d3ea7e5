// Stand-in for the ad SDK's internal ad-load future. Ads never load, so nothing here
// is reached while the app runs; it holds only the members the code names.
package com.google.android.gms.internal.ads;

public class Ko {
    // Ends the load without an ad
    public Object a() {
        return null;
    }

    // Ends the load with an ad
    public void w(Object ad) {
    }

    public void d() {
    }
}
