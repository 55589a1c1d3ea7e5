// Stand-in for the ad SDK's internal flag: a named setting with a default value. Ads never load,
// so the defaults are the only values the flags ever have.
package com.google.android.gms.internal.ads;

public class A7 {
    public final Object defaultValue;

    public A7(Object defaultValue) {
        this.defaultValue = defaultValue;
    }
}
