// Stand-in for the ad SDK's internal native ad video controller. Ads never load, so nothing here
// is reached while the app runs; it holds only the members the code names.
package com.google.android.gms.internal.ads;

public class ro {
    public final Object controller;

    public ro(Object controller) {
        this.controller = controller;
    }
}
