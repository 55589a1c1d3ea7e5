// Stand-in for the ad SDK's internal client registry. Ads never load, so nothing here
// is reached while the app runs; it holds only the members the code names.
package app.core2;

public class p_2 {
    public static final p_2 f = new p_2();

    public final i2.d_2 a = new i2.d_2();
    public final i2.a_2 d = new i2.a_2();
}
