/*
 * Owns the two interstitial loaders for the primary and secondary ad units and decides whether one
 * of them may show its ad now. showInterstitial must pass three gates: the rate limiter,
 * AdManager.shouldShowAds, and a loaded idle ad. It then attaches InterstitialContentCallback so
 * dismissal triggers the next load, shows the ad and records the show times.
 */
package app.ads;

import adsutil.AdLog;

import adremote.ContentCallbackBinder;
import adremote.RemoteAd;

import android.os.RemoteException;

import com.google.android.gms.internal.ads.aa;

import base.BaseActivity;
import app.platform.AppHelpers;
import app.ratelimit.AdRateLimiter;
import app.util.AppUtils;

import interstitial.Interstitial;

public final class InterstitialManager {
   public static final InterstitialManager instance;
   public InterstitialLoader primaryLoader;
   public InterstitialLoader secondaryLoader;

   static {
      InterstitialManager manager = new InterstitialManager();
      manager.primaryLoader = new InterstitialLoader("INTERSTITIAL_AD_UNIT_ID_PRIMARY");
      manager.secondaryLoader = new InterstitialLoader("INTERSTITIAL_AD_UNIT_ID_SECONDARY");
      instance = manager;
   }

   public static boolean showInterstitial(InterstitialLoader loader, BaseActivity activity) {
      boolean shown;
      if (AdRateLimiter.isAvailable()) {
         if (AdManager.instance.shouldShowAds()) {
            Interstitial ad;
            // An ad is shown only when the loader holds one and is not in the middle of replacing
            // it.
            if (!loader.loading && (ad = loader.loadedAd) != null) {
               InterstitialContentCallback callback = new InterstitialContentCallback(loader, activity);
               aa adImpl = (aa)ad;

               try {
                  RemoteAd remote = adImpl.c;
                  if (remote != null) {
                     remote.setContentCallback(new ContentCallbackBinder(callback));
                  }
               } catch (RemoteException e) {
                  AdLog.warn("#007 Could not call remote method.", e);
               }

               loader.loadedAd.show(activity);
               // The InterstitialAd preference is reset to 1 on a show and raised by one on each
               // refusal, so it counts calls since the last show: 3 becomes 4 on a refusal and 1
               // on a show.
               AppUtils.putIntPref(1, "InterstitialAd");
               AppUtils.putLongPref("InterstitialAdLastTime", (long)AppHelpers.getCurrentTimeSeconds());
               AppUtils.putLongPref("ThirdPartyInterstitialAdLastTime", (long)AppHelpers.getCurrentTimeSeconds());
               shown = true;
            } else {
               AppUtils.logEvent("Interstitial_not_ready");
               shown = false;
            }
         } else {
            shown = false;
         }
      } else {
         shown = false;
      }

      if (!shown) {
         AppUtils.putIntPref(AppUtils.getIntPref("InterstitialAd") + 1, "InterstitialAd");
      }

      return shown;
   }
}
