package app.ratelimit;

import java.util.concurrent.Semaphore;

import app.platform.AppHelpers;
import app.util.AppUtils;

/**
 * Counts ad load failures in a time window (count since windowStart, in seconds), guarded by
 * lock. isAvailable paces interstitials: one is offered only from the third opportunity after the
 * last one shown ("InterstitialAd" counter) and at least 60 seconds after it.
 */
public final class AdRateLimiter {
    public final Object lock;
    public long windowStart;
    public int count;

    public AdRateLimiter(int permits) {
        this.lock = new Semaphore(permits);
    }

    public static boolean isAvailable() {
        long sinceLast = (long) AppHelpers.getCurrentTimeSeconds() - AppUtils.getLongPref("InterstitialAdLastTime");
        return AppUtils.getIntPref("InterstitialAd") >= 3 && sinceLast >= 60L;
    }
}
