/*
 * Reacts to a shown interstitial: showing records the InterstitialShown preference, and dismissal
 * starts loading the next ad unless a load is already running.
 */
package app.ads;

import adsdk.ContentCallback;

import base.BaseActivity;
import app.util.AppUtils;

public final class InterstitialContentCallback extends ContentCallback {
   public final InterstitialLoader loader;
   public final BaseActivity activity;

   public InterstitialContentCallback(InterstitialLoader loader, BaseActivity activity) {
      this.loader = loader;
      this.activity = activity;
   }

   @Override
   public final void onAdDismissed() {
      InterstitialLoader loader = this.loader;
      if (!loader.loading) {
         // Zeroing the load time makes the loader's age check pass even though the dismissed ad is
         // still held.
         loader.lastLoadTime = 0L;
         loader.load(this.activity);
      }
   }

   @Override
   public final void onAdShown() {
      AppUtils.putBooleanPref("InterstitialShown", true);
   }
}
