// Stand-in for the crypto library bundled in the ad SDK: key data / the empty annotations. Ads never load, so
// nothing here is reached while the app runs; it holds only the members the code names.
package com.google.android.gms.internal.ads;

public class Qy {
    public static final Qy b = new Qy("");

    public final String typeUrl;

    public Qy(String typeUrl) {
        this.typeUrl = typeUrl;
    }

    // The key's type name
    public String B() {
        return typeUrl;
    }
}
