// Stand-in for the crypto library bundled in the ad SDK: the output prefix constants. Ads never load, so
// nothing here is reached while the app runs; it holds only the members the code names.
package com.google.android.gms.internal.ads;

public class bt {
    // the prefix of a raw key: none
    public static final byte[] C = new byte[0];
}
