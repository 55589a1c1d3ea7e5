// Stand-in for an ad SDK internal: ties a layout listener to a watched view's tree observer. Ads
// never load, so the app never makes one; only the members the code names.
package com.google.android.gms.internal.ads;

import android.view.ViewTreeObserver;

import java.lang.ref.WeakReference;

public final class Ud {
    /** The watched view, weakly held. */
    public final WeakReference s;
    private final ef listener;

    public Ud(ef view, ef listener) {
        this.s = new WeakReference(view);
        this.listener = listener;
    }

    /** Adds the listener to the watched view's live tree observer. */
    public void e1(ViewTreeObserver observer) {
        observer.addOnGlobalLayoutListener(listener);
    }
}
