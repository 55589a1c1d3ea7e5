// Stand-in for the ad SDK's internal protocol-buffer extension registry. Ads never load, so nothing here
// is reached while the app runs; it holds only the members the code names.
package com.google.android.gms.internal.ads;

public class RA {
    public static final RA b = new RA();
}
