// Stand-in for Firebase Analytics: one instance per process whose measurement client keeps no
// data; logged events go nowhere.
package com.google.firebase.analytics;

import android.content.Context;
import android.os.Bundle;

import com.google.android.gms.internal.measurement.f0_2;

public final class FirebaseAnalytics {
    private static FirebaseAnalytics instance;

    public final f0_2 a = new f0_2();

    public static synchronized FirebaseAnalytics getInstance(Context context) {
        if (instance == null) {
            instance = new FirebaseAnalytics();
        }
        return instance;
    }

    public void logEvent(String name, Bundle params) {
    }
}
