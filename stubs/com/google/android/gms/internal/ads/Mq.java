// Stand-in for the ad SDK's internal ad request wrapper. Ads never load, so nothing here is
// reached while the app runs; it holds only the members the code names.
package com.google.android.gms.internal.ads;

import app.core2.AdRequestInfo;

public class Mq {
    // the request is a query-info request
    public boolean q;
    public AdRequestInfo d;
}
