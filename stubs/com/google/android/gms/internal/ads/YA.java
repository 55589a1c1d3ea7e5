// Stand-in for the ad SDK's internal protocol-buffer message builder. Ads never load, so nothing here
// is reached while the app runs; it holds only the members the code names.
package com.google.android.gms.internal.ads;

public class YA {
    // the message being built
    public Object t;

    public YA(Object t) {
        this.t = t;
    }

    // Readies the message for changes
    public void e() {
    }

    // The built message
    public Object c() {
        return t;
    }
}
