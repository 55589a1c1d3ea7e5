// Stand-in for the ad SDK's initialization listener (named Ql by the app), bound to the SDK
// manager it reports to.
package com.google.android.gms.internal.ads;

public final class Ql {
    public final Object target;
    public final int kind;

    public Ql(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }
}
