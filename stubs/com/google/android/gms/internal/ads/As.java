// Stand-in for the ad SDK's internal ad-cache loader task. Ads never load, so nothing here
// is reached while the app runs; it holds only the members the code names.
package com.google.android.gms.internal.ads;

public class As {
    public final Object owner;
    public final int kind;

    public As(Object owner, int kind) {
        this.owner = owner;
        this.kind = kind;
    }
}
