// Stand-in for the consent SDK's consent-info request. There is no consent server, so the request
// only ends: the pending flag is cleared and neither listener hears anything.
package support;

import android.app.Activity;

import app.transfer2.MediaInfo;

import services.ConsentInfo;
import components.LazyProvider;

public final class ConsentRequestTask implements Runnable {
    public final MediaInfo source;
    public final Activity activity;
    public final Object params;
    public final Object onSuccess;
    public final Object onFailure;
    public final int kind;
    public final boolean debug;

    public ConsentRequestTask(MediaInfo source, Activity activity, Object params, Object onSuccess, Object onFailure, int kind, boolean debug) {
        this.source = source;
        this.activity = activity;
        this.params = params;
        this.onSuccess = onSuccess;
        this.onFailure = onFailure;
        this.kind = kind;
        this.debug = debug;
    }

    @Override
    public final void run() {
        ConsentInfo info = (ConsentInfo) ((LazyProvider) this.source.consentProvider).get();
        synchronized (info.lock) {
            info.requestPending = false;
        }
    }
}
