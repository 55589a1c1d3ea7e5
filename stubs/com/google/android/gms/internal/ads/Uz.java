// Stand-in for the crypto library bundled in the ad SDK: a key of a keyset. Ads never load, so
// nothing here is reached while the app runs; it holds only the members the code names.
package com.google.android.gms.internal.ads;

public class Uz {
    public Nz status = Nz.ENABLED;
    public iA prefixType = iA.TINK;
    public int keyId;
    public Qy keyData = Qy.b;

    public Nz z() {
        return status;
    }

    public iA B() {
        return prefixType;
    }

    public int x() {
        return keyId;
    }

    public Qy y() {
        return keyData;
    }
}
