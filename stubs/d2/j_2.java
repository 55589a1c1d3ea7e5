// Stand-in for the ad SDK's internal service registry. Ads never load, so nothing here
// is reached while the app runs; it holds only the members the code names.
package d2;

import android.content.Context;
import com.google.android.gms.internal.ads.Vm;

public class j_2 {
    public static final j_2 A = new j_2();

    // the clock
    public final Object j = new Object();
    // the exception reporter
    public final Vm g = new Vm();
    // the utilities
    public final j_2 c = this;

    // The user agent for a context and SDK version; without the SDK there is none
    public String w(Context context, String afmaVersion) {
        return "";
    }
}
