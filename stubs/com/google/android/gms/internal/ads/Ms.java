// Stand-in for the ad SDK's internal attestation service client. Ads never load, so nothing here
// is reached while the app runs; it holds only the members the code names.
package com.google.android.gms.internal.ads;

import android.content.Context;
import android.os.DeadObjectException;
import android.os.Looper;

public class Ms extends A2.e_2 {
    public Ms(int version, A2.b_2 connectionCallbacks, A2.c_2 failedListener, Context context, Looper looper) {
        super(context, looper, connectionCallbacks, failedListener);
    }

    // The connected service; without Google Play services there is none
    public Object t() throws DeadObjectException {
        throw new IllegalStateException("Not connected");
    }
}
