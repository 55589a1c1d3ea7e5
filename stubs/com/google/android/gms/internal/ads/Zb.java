// Stand-in for a merged SDK holder: the consent SDK's holder of the consent information (t), Play
// Billing's product-params builder (product in t, offer token in u) and an ad SDK value slot. Consent
// never shows a form, so the state it gives refuses ads and analytics.
package com.google.android.gms.internal.ads;

import app.consent.ConsentState;

public class Zb {
    public final int kind;
    public Object t;
    public Object u;

    public Zb() {
        this.kind = 0;
    }

    public Zb(int kind) {
        this.kind = kind;
    }

    public Zb(int kind, boolean unused) {
        this.kind = kind;
    }

    // The consent state for the ad setup: status 3 (ads refused), nothing personalized, no
    // analytics
    public ConsentState x() {
        return new ConsentState(3, false, false, true);
    }
}
