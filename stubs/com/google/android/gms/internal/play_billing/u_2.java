// Stand-in for the billing library's bundled immutable byte string.
package com.google.android.gms.internal.play_billing;

public class u_2 {
    public final byte[] bytes;

    public u_2(byte[] bytes) {
        this.bytes = bytes;
    }

    // Number of bytes
    public int j() {
        return bytes.length;
    }

    // The byte at index i
    public byte c(int i) {
        return bytes[i];
    }
}
