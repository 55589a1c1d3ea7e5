// Stand-in for the ad SDK's internal signal generator. Ads never load, so nothing here
// is reached while the app runs; it holds only the members the code names.
package o2;

import android.content.Context;
import com.google.android.gms.internal.ads.Bd;
import com.google.android.gms.internal.ads.zr;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicInteger;

public class c_2 {
    public final AtomicBoolean V = new AtomicBoolean(false);
    public String K = "";
    public String L = "";
    public boolean J;
    public boolean I;
    public final AtomicInteger M = new AtomicInteger(0);
    public String O = "";
    public Context u;
    public i2.a_2 N = new i2.a_2();

    // The tracker for a signal request; without the SDK there is none
    public static zr Y3(Object flagsFuture, Bd params) {
        return null;
    }
}
