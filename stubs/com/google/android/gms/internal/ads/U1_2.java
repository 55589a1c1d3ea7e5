// Stand-in for the ad SDK's internal future callback. Ads never load, so nothing here
// is reached while the app runs; it holds only the members the code names.
package com.google.android.gms.internal.ads;

public interface U1_2 {
    // The future finished with a value
    void o(Object value);

    // The future failed
    void u(Throwable error);
}
