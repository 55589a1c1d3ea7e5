// Stand-in for Google Play services' task. Play services are not on the device the
// app runs on here; it holds only the members the code names.
package T2;

public class l_2 {
    // the task's continuations
    public final j_2 b = new j_2(null, null);
    public Object result;

    // Runs the continuations once the task is complete; without Play services none completes
    public void i() {
    }
}
