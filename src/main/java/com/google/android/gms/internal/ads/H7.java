package com.google.android.gms.internal.ads;

/**
 * A pair of texts: a is the main text, b its detail (an estimate and its explanation).
 */
public final class H7 {
    public final String a;
    public final String b;

    public H7(String a, String b) {
        this.a = a;
        this.b = b;
    }
}
