// Stand-in for the ad SDK's internal app-open ad component. Ads never load, so nothing here
// is reached while the app runs; it holds only the members the code names.
package com.google.android.gms.internal.ads;

public class Hf {
    public Yi h1;

    public kh g() {
        return new kh();
    }
}
