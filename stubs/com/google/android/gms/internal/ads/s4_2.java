// Stand-in for the ad SDK's internal ad-attestation request message. Ads never load, so nothing here
// is reached while the app runs; it holds only the members the code names.
package com.google.android.gms.internal.ads;

public class s4_2 {
    public long flags;

    public static YA X() {
        return new YA(new s4_2());
    }

    public static void I0(s4_2 message, long flags) {
        message.flags = flags;
    }

    // Parses a message; the stand-in knows no fields, so any bytes give an empty message
    public static s4_2 t0(byte[] bytes, RA registry) throws kB {
        if (bytes == null) {
            throw new kB("no bytes");
        }
        return new s4_2();
    }
}
