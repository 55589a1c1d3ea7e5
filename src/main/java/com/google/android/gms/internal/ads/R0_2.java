package com.google.android.gms.internal.ads;

/**
 * The icon chosen for a file row: a is the drawable, b its tint and c whether a thumbnail may
 * replace it.
 */
public final class R0_2 {
    public int a;
    public int b;
    public boolean c;
}
