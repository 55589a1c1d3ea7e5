// Stand-in for the ad SDK's internal ad-request tracker. Ads never load, so nothing here
// is reached while the app runs; it holds only the members the code names.
package com.google.android.gms.internal.ads;

import app.core2.z0_2;

public class zr {
    public void c(z0_2 adError) {
    }

    public void a(wr report) {
    }

    // Sends what was tracked; the stand-in keeps nothing
    public void h() {
    }

    public void g(Object responseId) {
    }

    public void f(Object source) {
    }
}
