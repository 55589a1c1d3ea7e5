// Stand-in for the ad SDK's internal mute-this-ad reason binder stub. Ads never load, so nothing here
// is reached while the app runs; it holds only the members the code names.
package app.core2;

import android.os.IBinder;
import android.os.IInterface;

public class C0_2 {
    // The reason behind a binder, or null
    public static e0_2 P3(IBinder binder) {
        if (binder == null) {
            return null;
        }
        IInterface local = binder.queryLocalInterface("com.google.android.gms.ads.internal.client.IMuteThisAdReason");
        return local instanceof e0_2 ? (e0_2) local : null;
    }
}
