// Stand-in for the ad SDK's internal ad error helper. Ads never load, so nothing here
// is reached while the app runs; it holds only the members the code names.
package com.google.android.gms.internal.ads;

import app.core2.z0_2;

public class vl {
    // The ad error for a failed load
    public static z0_2 u(Throwable error, Object responseInfo) {
        return new z0_2(0);
    }
}
