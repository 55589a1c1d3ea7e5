// Stand-in for the ad SDK's internal future helper that reports a failed background task.
package com.google.android.gms.internal.ads;

import android.util.Log;

import app.futures.PendingResult;

public class WA {
    // Logs the failure of the pending result under the task name once it is done
    public static void i(PendingResult result, String name) {
        if (result.error != null) {
            Log.w("Ads", name, result.error);
        }
    }
}
