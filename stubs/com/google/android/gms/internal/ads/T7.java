// Stand-in for the ad SDK's internal task runner, one role per kind. Ads never load, so nothing here is reached while the app runs; it holds only
// the members the code names.
package com.google.android.gms.internal.ads;

public class T7 {
    public final int kind;

    public T7(int kind) {
        this.kind = kind;
    }
}
