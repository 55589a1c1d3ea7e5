// Stand-in for the ad SDK's internal SDK version info. Ads never load, so nothing here
// is reached while the app runs; it holds only the members the code names.
package i2;

public class a_2 {
    // the SDK's version string
    public String s = "";
}
