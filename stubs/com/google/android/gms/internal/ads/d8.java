// Stand-in for the ad SDK's startup flags (named d8 by the app): a starts the SDK on the
// background pool, b on the foreground pool. Both are off, so the SDK starts on the caller.
package com.google.android.gms.internal.ads;

public final class d8 {
    public static final d8 a = new d8(Boolean.FALSE);
    public static final d8 b = new d8(Boolean.FALSE);

    public final Object value;

    public d8(Object value) {
        this.value = value;
    }

    public Object t() {
        return this.value;
    }
}
