// Stand-in for the ad SDK's internal attestation service binder proxy. Ads never load, so nothing here
// is reached while the app runs; it holds only the members the code names.
package com.google.android.gms.internal.ads;

import android.os.IBinder;

public class Ps extends K2.a_2 {
    public Ps(IBinder remote) {
        super(remote, "com.google.android.gms.gass.internal.IGassService");
    }
}
