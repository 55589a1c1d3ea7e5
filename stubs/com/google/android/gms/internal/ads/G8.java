// Stand-in for the ad SDK's internal native ad image binder proxy. Ads never load, so nothing here
// is reached while the app runs; it holds only the members the code names.
package com.google.android.gms.internal.ads;

import android.os.IBinder;

public class G8 implements H8 {
    public final IBinder remote;

    public G8(IBinder remote) {
        this.remote = remote;
    }

    @Override
    public IBinder asBinder() {
        return remote;
    }
}
