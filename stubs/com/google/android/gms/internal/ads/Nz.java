// Stand-in for the crypto library bundled in the ad SDK: a key status. Ads never load, so
// nothing here is reached while the app runs; it holds only the members the code names.
package com.google.android.gms.internal.ads;

public enum Nz {
    ENABLED
}
