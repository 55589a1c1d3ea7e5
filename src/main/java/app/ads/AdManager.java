/*
 * Process-wide ad state kept in one static instance. applyConfig copies a consent state into the
 * flags under a one-permit semaphore and switches analytics collection. It then either starts ad
 * SDK setup through initAdSdk or, when ads are off and the status is 0, calls C_2.b0.
 * shouldShowAds is the gate that initAdSdk, the interstitial loader, its load callback and the
 * manager consult before loading or showing.
 */
package app.ads;

import app.tasks.TaskRunnable;

import base.BaseActivity;
import app.consent.ConsentState;
import app.handlers.MultiCallback;
import app.platform.AppHelpers;
import app.ratelimit.AdRateLimiter;
import app.util.AppUtils;

import com.jallatro.filetransferapp.App;
import com.jallatro.filetransferapp.activities.MainActivity;
import com.google.android.gms.internal.measurement.f0_2;
import com.google.android.gms.internal.measurement.k0_2;
import com.google.android.gms.internal.play_billing.C_2;
import com.google.firebase.analytics.FirebaseAnalytics;

import java.util.Objects;
import java.util.concurrent.Semaphore;
import java.util.concurrent.atomic.AtomicBoolean;

public final class AdManager {
   public static final AdManager instance;
   public final AtomicBoolean adFree;
   public final AtomicBoolean adsEnabled;
   public MainActivity activity;
   /**
    * Shared retry counter for failed interstitial loads; InterstitialLoadCallback resets and
    * increments it under the limiter's own lock.
    */
   public final AdRateLimiter loadCounter;
   public final AtomicBoolean loading;
   public boolean personalized;
   /**
    * One permit makes this a mutex, so only one applyConfig at a time writes the consent flags.
    */
   public final Semaphore lock;

   static {
      instance = new AdManager();
   }

   public AdManager() {
      this.adFree = new AtomicBoolean(false);
      this.adsEnabled = new AtomicBoolean(false);
      this.loading = new AtomicBoolean(false);
      this.personalized = false;
      this.loadCounter = new AdRateLimiter(1);
      this.activity = null;
      this.lock = new Semaphore(1);
   }

   public final void applyConfig(BaseActivity activity, ConsentState state) {
      // The lock is released before the analytics and SDK calls below, so those calls run without
      // holding it.
      this.lock.acquireUninterruptibly();
      this.loading.set(false);
      this.personalized = state.personalized;
      this.adFree.set(state.adFree);
      Objects.toString(this.adFree);
      // Status 3 turns adsEnabled off; any other status turns it on.
      this.adsEnabled.set(state.status != 3);
      this.lock.release();
      Boolean collectionEnabled = !state.analyticsDisabled;
      f0_2 measurement = FirebaseAnalytics.getInstance(App.instance.getApplicationContext()).a;
      measurement.f(new k0_2(measurement, collectionEnabled));
      if (this.shouldShowAds()) {
         this.initAdSdk(activity);
      } else if (state.status == 0) {
         C_2.b0(activity);
      }

      AppUtils.getBooleanPref("ads_sdk_is_setup");
   }

   public final void initAdSdk(BaseActivity activity) {
      if (this.shouldShowAds()) {
         // When the SDK was already set up, background setup is skipped and only the UI-thread
         // task runs.
         if (!AppUtils.getBooleanPref("ads_sdk_is_setup")) {
            MultiCallback callback = new MultiCallback(this, 2, activity);
            AppUtils.logEvent("initAdSDK");
            AppHelpers.runInBackground(new TaskRunnable(activity, 12, callback));
         } else {
            activity.runOnUiThread(new app.files.saf.TaskRunnable(activity, 3));
         }
      }

   }

   /**
    * True only when the adFree flag from the last applied consent state is set and the stored
    * ad_free preference is false; every other combination gives false.
    */
   public final boolean shouldShowAds() {
      boolean enabled = this.adFree.get();
      boolean result = false;
      if (enabled) {
         if (!AppUtils.getBooleanPref("ad_free")) {
            result = true;
         }
      }

      return result;
   }
}
