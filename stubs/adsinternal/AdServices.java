// Stand-in for the ad SDK's internal service singletons: its view helper.
package adsinternal;

import adshelpers.AdViewUtils;

public final class AdServices {
    public static final AdServices instance = new AdServices();
    public final AdViewUtils util = new AdViewUtils();
}
