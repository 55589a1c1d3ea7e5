// Stand-in for Google Play services' connection callbacks. Play services are not on the device the
// app runs on here; it holds only the members the code names.
package A2;

public interface b_2 {
    // Connected
    void S();

    // The connection was suspended
    void Q(int cause);
}
