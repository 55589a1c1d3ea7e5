// Stand-in for the ad SDK's internal protocol-buffer parse error. Ads never load, so nothing here
// is reached while the app runs; it holds only the members the code names.
package com.google.android.gms.internal.ads;

import java.io.IOException;

public class kB extends IOException {
    public kB(String message) {
        super(message);
    }
}
