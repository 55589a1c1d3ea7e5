// Stand-in for the ad SDK's internal ad executor holder. Ads never load, so nothing here
// is reached while the app runs; it holds only the members the code names.
package com.google.android.gms.internal.ads;

import java.util.concurrent.Executor;

public class Ef {
    public Executor executor;

    public Executor a() {
        return executor;
    }
}
