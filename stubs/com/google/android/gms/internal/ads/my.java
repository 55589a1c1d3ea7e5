// Stand-in for the crypto library bundled in the ad SDK: one entry of a primitive set. Ads never load, so
// nothing here is reached while the app runs; it holds only the members the code names.
package com.google.android.gms.internal.ads;

public class my {
    public final Object primitive;
    public final xA prefix;
    public final Nz status;
    public final iA prefixType;
    public final int keyId;
    public final String typeName;

    public my(Object primitive, xA prefix, Nz status, iA prefixType, int keyId, String typeName) {
        this.primitive = primitive;
        this.prefix = prefix;
        this.status = status;
        this.prefixType = prefixType;
        this.keyId = keyId;
        this.typeName = typeName;
    }
}
