// Stand-in for the ad SDK's internal load-result reporter. Ads never load, so nothing here
// is reached while the app runs; it holds only the members the code names.
package com.google.android.gms.internal.ads;

public class Ar {
    // Reports one finished ad request; the stand-in keeps nothing
    public void b(yr report) {
    }
}
