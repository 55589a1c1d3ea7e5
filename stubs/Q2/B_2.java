// Stand-in for the ad SDK's internal ping-sent callback. Ads never load, so nothing here
// is reached while the app runs; it holds only the members the code names.
package Q2;

public class B_2 {
    public final i2.d_2 client;

    public B_2(i2.d_2 client) {
        this.client = client;
    }
}
