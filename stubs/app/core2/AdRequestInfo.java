// Stand-in for the ad SDK's ad request parcel: the fields the code reads.
package app.core2;

import android.os.Bundle;

public final class AdRequestInfo {
    public Bundle extras;
    public AdOptionsInfo nativeAdOptions;
    public String contentUrl;
}
