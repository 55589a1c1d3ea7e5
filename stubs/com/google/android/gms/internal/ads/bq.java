// Stand-in for the ad SDK's internal app-open ad loader. Ads never load, so nothing here
// is reached while the app runs; it holds only the members the code names.
package com.google.android.gms.internal.ads;

import java.util.concurrent.Executor;

public class bq {
    public Object j;
    public aq d;
    public Ar h;
    public Yi e;
    public Executor b;

    public Yp b(Yp request) {
        return request;
    }
}
