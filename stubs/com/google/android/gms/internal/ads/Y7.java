// Stand-in for the ad SDK's internal boolean/number flag with a default value. Ads never load, so nothing here
// is reached while the app runs; it holds only the members the code names.
package com.google.android.gms.internal.ads;

public class Y7 {
    public static final Y7 c = new Y7(Boolean.FALSE);
    public static final Y7 e = new Y7(Boolean.FALSE);

    public final Object value;

    public Y7(Object value) {
        this.value = value;
    }

    // The flag's value
    public Object t() {
        return value;
    }
}
