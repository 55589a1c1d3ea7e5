// Stand-in for one of the ad SDK's queued steps (named ne by the app), picked by kind. Kind 24
// starts the SDK manager a for the context b; the other kinds report ad failures, which the
// stand-in's flags never let run.
package com.google.android.gms.internal.ads;

import android.content.Context;

import adsclient.AdsSdkManager;

public final class ne implements Runnable {
    public final Object a;
    public final int kind;
    public final Object b;

    public ne(Object a, int kind, Object b) {
        this.a = a;
        this.kind = kind;
        this.b = b;
    }

    @Override
    public void run() {
        if (this.kind == 24) {
            ((AdsSdkManager) this.a).initSdk((Context) this.b);
        }
    }
}
