// Stand-in for the ad SDK's internal mute-this-ad reason. Ads never load, so nothing here
// is reached while the app runs; it holds only the members the code names.
package Z0;

import app.core2.e0_2;

public class c_2 {
    public final e0_2 reason;

    public c_2(e0_2 reason) {
        this.reason = reason;
    }
}
