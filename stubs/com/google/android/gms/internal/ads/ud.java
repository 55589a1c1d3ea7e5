// Stand-in for the ad SDK's internal query-info callback. Ads never load, so nothing here
// is reached while the app runs; it holds only the members the code names.
package com.google.android.gms.internal.ads;

import android.os.Bundle;

public class ud {
    public void z(String error) {
    }

    public void O1(String query, String requestJson, Bundle extras) {
    }
}
