// Stand-in for the ad SDK's bundled string matcher: matches one separator character.
package com.google.android.gms.internal.ads;

public class Ht {
    public final char separator;

    public Ht(char separator) {
        this.separator = separator;
    }
}
