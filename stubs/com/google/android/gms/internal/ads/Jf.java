// Stand-in for the ad SDK's internal banner ad component. Ads never load, so nothing here
// is reached while the app runs; it holds only the members the code names.
package com.google.android.gms.internal.ads;

public class Jf {
    public Yi r1;
    public Yi a1;
}
