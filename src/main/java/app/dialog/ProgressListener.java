/*
 * Progress callbacks a session forwards to; ProcessingSession.reportProgress calls
 * onProgressUpdate under its lock.
 */
package app.dialog;

import com.google.android.gms.internal.ads.H7;

public interface ProgressListener {
    void onProgressStep(int delta);
    void onProgressUpdate(long done, long total, String msg);
    void onFinished();
    void onMessage(String msg);
    void onCounterUpdate(int done, int total);
    void onAdLoaded(H7 result);
}
