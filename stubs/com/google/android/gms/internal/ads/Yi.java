// Stand-in for the ad SDK's internal value holder handed out by the ad components. Ads never load, so nothing here
// is reached while the app runs; it holds only the members the code names.
package com.google.android.gms.internal.ads;

public class Yi {
    public Object t;
    public final int kind;

    public Yi(Object t, int kind) {
        this.t = t;
        this.kind = kind;
    }

    public Object g() {
        return t;
    }

    public Object i() {
        return t;
    }
}
