package com.google.android.gms.internal.ads;

/**
 * Two running numbers filled in by a walk or a query: for a file walk a is the total size and b
 * the file count; for a media lookup a is the duration and b the row id.
 */
public final class q_2 {
    public long a;
    public long b;

    public q_2() {
    }

    // The kind is not kept; both numbers start at 0
    public q_2(int kind) {
    }
}
