// Stand-in for the ad SDK's internal loaded banner ad. Ads never load, so nothing here
// is reached while the app runs; it holds only the members the code names.
package com.google.android.gms.internal.ads;

import android.view.View;

public class Cg extends Yg {
    public View view;

    // The banner's view
    public View c() {
        return view;
    }

    public Object b() {
        return null;
    }
}
