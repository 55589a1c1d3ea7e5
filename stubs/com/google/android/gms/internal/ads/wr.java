// Stand-in for the ad SDK's internal ad-request report builder. Ads never load, so nothing here
// is reached while the app runs; it holds only the members the code names.
package com.google.android.gms.internal.ads;

import app.core2.z0_2;

public class wr {
    public void f(Throwable error) {
    }

    public void h(boolean success) {
    }

    public void g(z0_2 adError) {
    }

    public void b(Object responseId) {
    }

    public void F(Object source) {
    }

    public void u(String message) {
    }

    // The finished report
    public yr n() {
        return new yr();
    }
}
