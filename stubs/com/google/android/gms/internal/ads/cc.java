// Stand-in for the ad SDK's internal crash reporter: writes the failure to the Android log.
package com.google.android.gms.internal.ads;

import android.content.Context;
import android.util.Log;

public class cc {
    private static final cc instance = new cc();

    public static cc e(Context context) {
        return instance;
    }

    public void b(String where, Throwable error) {
        Log.w("Ads", where, error);
    }
}
