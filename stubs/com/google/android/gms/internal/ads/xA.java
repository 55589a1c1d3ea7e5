// Stand-in for the crypto library bundled in the ad SDK: an immutable byte sequence used as a map key. Ads never load, so
// nothing here is reached while the app runs; it holds only the members the code names.
package com.google.android.gms.internal.ads;

import java.util.Arrays;

public final class xA {
    public final byte[] bytes;

    public xA(byte[] bytes) {
        this.bytes = bytes;
    }

    public static xA a(byte[] bytes) {
        return new xA(Arrays.copyOf(bytes, bytes.length));
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof xA && Arrays.equals(bytes, ((xA) other).bytes);
    }

    @Override
    public int hashCode() {
        return Arrays.hashCode(bytes);
    }
}
