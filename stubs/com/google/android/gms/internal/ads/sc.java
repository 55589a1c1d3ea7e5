// Stand-in for the ad SDK's internal flag-load result mapper. Ads never load, so nothing here
// is reached while the app runs; it holds only the members the code names.
package com.google.android.gms.internal.ads;

public class sc {
    public final Object owner;
    public final int kind;

    public sc(Object owner, int kind) {
        this.owner = owner;
        this.kind = kind;
    }
}
