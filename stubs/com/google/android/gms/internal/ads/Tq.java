// Stand-in for the ad SDK's internal native ad request. Ads never load, so nothing here
// is reached while the app runs; it holds only the members the code names.
package com.google.android.gms.internal.ads;

public class Tq {
    public Object u;

    public Tq(Iq config, Dq status, Object extra) {
    }
}
