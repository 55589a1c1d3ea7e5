// Stand-in for the ad SDK's internal byte string over an array. Ads never load, so nothing here
// is reached while the app runs; it holds only the members the code names.
package com.google.android.gms.internal.ads;

public class FA extends HA {
    public FA(byte[] bytes) {
        super(bytes);
    }
}
