// Stand-in for the ad SDK's internal client utilities. Ads never load, so nothing here
// is reached while the app runs; it holds only the members the code names.
package i2;

import android.content.Context;
import android.os.Bundle;

public class d_2 {
    // Sends an event ping for an ad unit; the stand-in sends nothing
    public static void l(Context context, String afmaVersion, Bundle event, Q2.B_2 callback) {
    }
}
