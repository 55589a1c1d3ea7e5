// Stand-in for the ad SDK's internal rewarded ad loader. Ads never load, so nothing here
// is reached while the app runs; it holds only the members the code names.
package com.google.android.gms.internal.ads;

import java.util.concurrent.Executor;

public class yq {
    public Yi e;
    public wq d;
    public Executor b;
    public Ar g_2;

    public xq b(xq request) {
        return request;
    }
}
