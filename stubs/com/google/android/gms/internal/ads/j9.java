// Stand-in for the ad SDK's internal unified native ad mapper. Ads never load, so nothing here
// is reached while the app runs; it holds only the members the code names.
package com.google.android.gms.internal.ads;

import java.util.List;

public class j9 {
    // the images, as binders
    public List v() {
        return null;
    }

    // the mute-this-ad reasons, as binders
    public List A() {
        return null;
    }

    // the icon
    public H8 a() {
        return null;
    }

    // the video controller
    public Object e() {
        return null;
    }
}
