// Stand-in for the ad SDK's internal ad event listener. Ads never load, so nothing here
// is reached while the app runs; it holds only the members the code names.
package com.google.android.gms.internal.ads;

import app.core2.z0_2;

public class Nh {
    // The ad failed to load
    public void I(z0_2 adError) {
    }

    public void e1(Object responseInfo) {
    }
}
