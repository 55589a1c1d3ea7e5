// Stand-in for the consent SDK's listener of a consent-info update. The stand-in never gets an
// update, so it is never called.
package consent;

import android.app.Activity;

import com.google.android.gms.internal.ads.Zb;

public final class ConsentListener {
    public final Zb owner;
    public final Activity activity;

    public ConsentListener(Zb owner, Activity activity) {
        this.owner = owner;
        this.activity = activity;
    }
}
