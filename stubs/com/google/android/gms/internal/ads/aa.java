// Stand-in for the ad SDK's loaded interstitial: c is its remote side. The stand-in SDK never
// fills a request, so no instance is ever made.
package com.google.android.gms.internal.ads;

import android.app.Activity;

import adremote.RemoteAd;
import interstitial.Interstitial;

public final class aa extends Interstitial {
    public RemoteAd c;

    @Override
    public void show(Activity activity) {
        // There is no ad content to put on screen.
    }
}
