/*
 * Handles the result of one interstitial load started by InterstitialLoader. Both paths clear the
 * loader's loading flag. Success stores the ad and its load time and resets the shared retry
 * counter in AdManager, while failure drops any held ad and may start another load.
 */
package app.ads;

import adsdk.LoadError;

import android.content.Context;

import app.platform.AppHelpers;
import app.ratelimit.AdRateLimiter;

import interstitial.Interstitial;
import interstitial.LoadListener;

import java.util.concurrent.Semaphore;

public final class InterstitialLoadCallback extends LoadListener {
   public final InterstitialLoader loader;
   public final Context context;

   public InterstitialLoadCallback(InterstitialLoader loader, Context context) {
      this.loader = loader;
      this.context = context;
   }

   @Override
   public final void onLoadFailed(LoadError error) {
      InterstitialLoader loader = this.loader;
      loader.loading = false;
      loader.loadedAd = null;
      loader.lastLoadTime = 0L;
      AdManager manager = AdManager.instance;
      AdRateLimiter limiter = manager.loadCounter;
      Semaphore lock = (Semaphore)limiter.lock;
      lock.acquireUninterruptibly();
      // Window reset: with windowStart 1000 and a current time of 2801, 1801 exceeds 1800, so the
      // count restarts at 0 and the window starts now.
      if ((long)AppHelpers.getCurrentTimeSeconds() - limiter.windowStart > 1800L) {
         limiter.count = 0;
         limiter.windowStart = (long)AppHelpers.getCurrentTimeSeconds();
      }

      // The count is read under the lock, and the retry decision below uses this copy.
      int count = limiter.count;
      lock.release();
      // Retry the load at most 24 times per 1800-second window.
      if (count < 24 && manager.shouldShowAds()) {
         loader.load(this.context);
         Semaphore countLock = (Semaphore)limiter.lock;
         countLock.acquireUninterruptibly();
         // An attempt is counted only when a retry was actually started.
         limiter.count++;
         countLock.release();
      }
   }

   @Override
   public final void onLoaded(Object ad) {
      Interstitial loadedAd = (Interstitial)ad;
      InterstitialLoader loader = this.loader;
      loader.loading = false;
      AdRateLimiter limiter = AdManager.instance.loadCounter;
      Semaphore lock = (Semaphore)limiter.lock;
      lock.acquireUninterruptibly();
      // A success restarts the window with a zero count, so later failures get a full set of
      // retries.
      limiter.count = 0;
      limiter.windowStart = (long)AppHelpers.getCurrentTimeSeconds();
      lock.release();
      loader.loadedAd = loadedAd;
      loader.lastLoadTime = (long)AppHelpers.getCurrentTimeSeconds();
   }
}
