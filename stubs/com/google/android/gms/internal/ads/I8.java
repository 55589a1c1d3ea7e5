// Stand-in for the ad SDK's internal native ad image. Ads never load, so nothing here
// is reached while the app runs; it holds only the members the code names.
package com.google.android.gms.internal.ads;

public class I8 {
    public final H8 image;

    public I8(H8 image) {
        this.image = image;
    }
}
