// Stand-in for Google Play services' task continuation. Play services are not on the device the
// app runs on here; it holds only the members the code names.
package T2;

import com.google.android.gms.internal.ads.Yi;
import java.util.ArrayList;
import java.util.concurrent.Executor;

public class j_2 {
    public final Executor executor;
    public final Yi task;
    // continuations waiting behind this one
    public final ArrayList<j_2> queued = new ArrayList<>();

    public j_2(Executor executor, Yi task) {
        this.executor = executor;
        this.task = task;
    }

    public void f(j_2 next) {
        queued.add(next);
    }
}
