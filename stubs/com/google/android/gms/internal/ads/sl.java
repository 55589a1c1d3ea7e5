// Stand-in for the ad SDK's internal event sink of an ad unit. Ads never load, so no event is
// ever posted to it.
package com.google.android.gms.internal.ads;

public class sl {
}
