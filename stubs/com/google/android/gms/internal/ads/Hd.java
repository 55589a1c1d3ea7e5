// Stand-in for the ad SDK's internal debug-logging updater. Ads never load, so there is nothing
// to update; the result it hands back is already complete.
package com.google.android.gms.internal.ads;

import android.content.Context;

import app.futures.PendingResult;

public class Hd {
    public final Context context;

    public Hd(Context context) {
        this.context = context;
    }

    // Starts the update of the debug-logging setting
    public PendingResult u() {
        return new PendingResult();
    }
}
