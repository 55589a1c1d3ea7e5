// Stand-in for Google Play services' connection result. Play services are not on the device the
// app runs on here; it holds only the members the code names.
package x2;

public class b_2 {
    public final int a;

    public b_2(int a) {
        this.a = a;
    }
}
