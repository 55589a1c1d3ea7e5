// Stand-in for Google Play services' connection-failed listener. Play services are not on the device the
// app runs on here; it holds only the members the code names.
package A2;

public interface c_2 {
    void U(x2.b_2 result);
}
