// Stand-in for the ad SDK's internal debug-logging flags. Ads never load, so the flags stay off.
package com.google.android.gms.internal.ads;

public class b8 {
    // turn on ad debug logging when developer options are enabled
    public static final Y7 a = new Y7(Boolean.FALSE);
}
