// Stand-in for the ad SDK's internal ad error. Ads never load, so nothing here
// is reached while the app runs; it holds only the members the code names.
package app.core2;

public class z0_2 {
    // the error code
    public final int s;

    public z0_2(int s) {
        this.s = s;
    }
}
