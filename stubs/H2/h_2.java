// Stand-in for Google Play services' task helpers. Play services are not on the device the
// app runs on here; it holds only the members the code names.
package H2;

import java.util.concurrent.Executor;

public class h_2 {
    // A task for a job on an executor; without Play services it never completes
    public static T2.l_2 i(Executor executor, Object job) {
        return new T2.l_2();
    }

    // A task holding a result
    public static T2.l_2 y(Object result) {
        T2.l_2 task = new T2.l_2();
        task.result = result;
        return task;
    }
}
