// Stand-in for the ad SDK's client-side settings holder: its flag store.
package adsclient;

import com.google.android.gms.internal.ads.C7;

public final class AdConfig {
    public static final AdConfig instance = new AdConfig();
    public final C7 flags = new C7();
}
