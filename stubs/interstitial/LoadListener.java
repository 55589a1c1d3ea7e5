// Stand-in for the ad SDK's interstitial load callback. The stand-in SDK never loads an ad.
package interstitial;

import adsdk.LoadError;

public abstract class LoadListener {
    public void onLoadFailed(LoadError error) {
    }

    public void onLoaded(Object ad) {
    }
}
