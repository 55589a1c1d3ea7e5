// Stand-in for one of the ad SDK's queued steps (named yb by the app), picked by kind. Kind 26
// starts the SDK manager a for the context b; the other kinds report ad failures, which the
// stand-in's flags never let run.
package com.google.android.gms.internal.ads;

import android.content.Context;

import adsclient.AdsSdkManager;

public final class yb implements Runnable {
    public final Object a;
    public final Object b;
    public final int kind;
    public final boolean flag;

    public yb(Object a, Object b, int kind, boolean flag) {
        this.a = a;
        this.b = b;
        this.kind = kind;
        this.flag = flag;
    }

    @Override
    public void run() {
        if (this.kind == 26) {
            ((AdsSdkManager) this.a).initSdk((Context) this.b);
        }
    }
}
