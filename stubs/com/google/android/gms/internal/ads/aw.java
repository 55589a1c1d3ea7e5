// Stand-in for the ad SDK's internal already-finished future. Ads never load, so nothing here
// is reached while the app runs; it holds only the members the code names.
package com.google.android.gms.internal.ads;

import concurrent.InnerFuture;
import futures.ListenableFuture;

public class aw {
    // A future that is already done, with no value
    public static final ListenableFuture t = done();

    private static ListenableFuture done() {
        InnerFuture future = new InnerFuture(null);
        future.set(null);
        return future;
    }
}
