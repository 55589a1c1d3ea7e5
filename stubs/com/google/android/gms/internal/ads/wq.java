// Stand-in for the ad SDK's internal rewarded ad listener. Ads never load, so nothing here
// is reached while the app runs; it holds only the members the code names.
package com.google.android.gms.internal.ads;

import app.core2.z0_2;

public class wq {
    public void a() {
    }

    public void I(z0_2 adError) {
    }
}
