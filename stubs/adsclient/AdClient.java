// Stand-in for the ad SDK's client singletons: its display helper.
package adsclient;

import adsutil.DisplayConverter;

public final class AdClient {
    public static final AdClient instance = new AdClient();
    public final DisplayConverter converter = new DisplayConverter();
}
