// Stand-in for the ad SDK's mediation adapter creator (named Ja by the app). No adapters exist.
package com.google.android.gms.internal.ads;

public final class Ja {
}
