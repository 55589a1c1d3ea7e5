// Stand-in for the ad SDK's internal query info. Ads never load, so nothing here
// is reached while the app runs; it holds only the members the code names.
package o2;

import android.os.Bundle;

public class f_2 {
    public String a;
    public String b;
    public Bundle d;
}
