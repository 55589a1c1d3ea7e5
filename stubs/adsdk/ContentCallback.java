// Stand-in for the ad SDK's FullScreenContentCallback: told when a full-screen ad is shown and
// dismissed. The defaults do nothing; the app overrides what it needs.
package adsdk;

public abstract class ContentCallback {
    public void onAdShown() {
    }

    public void onAdDismissed() {
    }
}
