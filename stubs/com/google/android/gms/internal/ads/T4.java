// Stand-in for the ad SDK's internal ad configuration: its listener settings. Ads never load, so
// nothing here is reached while the app runs; it holds only the members the code names.
package com.google.android.gms.internal.ads;

public class T4 {
    public final int kind;
    // the listener settings
    public Object t;

    public T4(int kind) {
        this.kind = kind;
    }
}
