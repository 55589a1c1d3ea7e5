// Stand-in for the ad SDK's internal flags of the ad-flags loader. Ads never load, so nothing here
// is reached while the app runs; it holds only the members the code names.
package com.google.android.gms.internal.ads;

public class f8 {
    // send the package name with the signals
    public static final Y7 b = new Y7(Boolean.FALSE);
    // the flags' format version
    public static final Y7 c = new Y7("");
    // milliseconds between two flag loads
    public static final Y7 d = new Y7(Long.MAX_VALUE);
}
