// Stand-in for the ad SDK's internal list of flags. Every flag keeps its default (off, empty or
// zero), since no flag values are ever fetched.
package com.google.android.gms.internal.ads;

import android.content.Context;

public class E7 {
    public static final A7 M6 = new A7(Boolean.FALSE);
    public static final A7 R6 = new A7(Boolean.FALSE);
    public static final A7 S9 = new A7(Boolean.FALSE);
    public static final A7 X6 = new A7(Boolean.FALSE);
    public static final A7 Y2 = new A7(Boolean.FALSE);
    public static final A7 Y6 = new A7(Boolean.FALSE);
    public static final A7 Z2 = new A7(Boolean.FALSE);
    public static final A7 Z6 = new A7(Boolean.FALSE);
    public static final A7 a7 = new A7(Boolean.FALSE);
    public static final A7 b7 = new A7(Boolean.FALSE);
    public static final A7 c7 = new A7(Boolean.FALSE);
    // allowed package names, separated by ';'
    public static final A7 d7 = new A7("");
    // window flags for the overlay
    public static final A7 e7 = new A7(Integer.valueOf(0));
    public static final A7 f7 = new A7(Boolean.FALSE);
    public static final A7 k7 = new A7(Boolean.FALSE);
    public static final A7 l7 = new A7(Boolean.FALSE);
    public static final A7 m7 = new A7(Boolean.FALSE);
    public static final A7 n6 = new A7(Boolean.FALSE);
    public static final A7 y5 = new A7(Boolean.FALSE);

    // Loads the flag values for the context; the stand-in has none to load
    public static void a(Context context) {
    }
}
