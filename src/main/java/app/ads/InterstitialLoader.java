/*
 * Keeps at most one cached interstitial for one ad unit and starts a load when the cache is empty
 * or stale; InterstitialLoadCallback fills or clears the fields afterwards.
 */
package app.ads;

import adsdk.LoadRequest;

import android.content.Context;

import app.buffer.ByteArrayBuffer;
import app.platform.AppHelpers;

import interstitial.Interstitial;

public final class InterstitialLoader {
   public final String adUnitId;
   public boolean loading = false;
   public long lastLoadTime = 0L;
   public Interstitial loadedAd = null;

   public InterstitialLoader(String adUnitId) {
      this.adUnitId = adUnitId;
   }

   public final void load(Context context) {
      // A held ad counts as stale after 3300 seconds: loaded at 1000, a call at 4299 does nothing,
      // while one at 4300 reloads.
      if ((long)AppHelpers.getCurrentTimeSeconds() - this.lastLoadTime >= 3300L || this.loadedAd == null) {
         if (!this.loading) {
            if (AdManager.instance.shouldShowAds()) {
               ByteArrayBuffer buffer = new ByteArrayBuffer(25);
               LoadRequest request = new LoadRequest(buffer);
               // Set before the SDK call, so any further load call returns early until a callback
               // clears it.
               this.loading = true;
               InterstitialLoadCallback callback = new InterstitialLoadCallback(this, context);
               Interstitial.load(context, this.adUnitId, request, callback);
            }
         }

      }
   }
}
