// Stand-in for the ad SDK's internal immutable byte string. Ads never load, so nothing here
// is reached while the app runs; it holds only the members the code names.
package com.google.android.gms.internal.ads;

import java.io.ByteArrayOutputStream;
import java.util.Arrays;

public class HA {
    public final byte[] bytes;

    public HA(byte[] bytes) {
        this.bytes = bytes;
    }

    // A copy of length bytes from offset
    public static FA B(byte[] bytes, int offset, int length) {
        return new FA(Arrays.copyOfRange(bytes, offset, offset + length));
    }

    // The pieces joined in order
    public static HA A(Iterable pieces) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        for (Object piece : pieces) {
            byte[] b = ((HA) piece).bytes;
            out.write(b, 0, b.length);
        }
        return new HA(out.toByteArray());
    }

    // A copy of the bytes
    public byte[] c() {
        return Arrays.copyOf(bytes, bytes.length);
    }
}
