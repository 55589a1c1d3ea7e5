// Stand-in for the ad SDK's internal ad loader. Ads never load, so nothing here is reached while
// the app runs; it holds only the members the code names.
package com.google.android.gms.internal.ads;

public class i6 {
    public final int kind;
    // executor source
    public Object t;
    // the request being loaded
    public Object u;
    // the load reporter
    public Object v;

    public i6(int kind) {
        this.kind = kind;
    }
}
