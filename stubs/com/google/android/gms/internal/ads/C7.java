// Stand-in for the ad SDK's internal flag store: answers each flag with its default value.
package com.google.android.gms.internal.ads;

public class C7 {
    public Object a(A7 flag) {
        return flag.defaultValue;
    }
}
