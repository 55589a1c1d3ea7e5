// Stand-in for Google Play services' service client. Play services are not on the device the
// app runs on here; it holds only the members the code names.
package A2;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class e_2 {
    public final Context context;
    public final Looper looper;
    public final b_2 callbacks;
    public final c_2 failedListener;

    public e_2(Context context, Looper looper, b_2 callbacks, c_2 failedListener) {
        this.context = context;
        this.looper = looper;
        this.callbacks = callbacks;
        this.failedListener = failedListener;
    }

    // Connects; Play services are not there, so the failure is reported (code 1: service missing)
    public void n() {
        new Handler(looper).post(() -> failedListener.U(new x2.b_2(1)));
    }

    // Connected
    public boolean a() {
        return false;
    }

    // Connecting
    public boolean e() {
        return false;
    }

    // Disconnects
    public void j() {
    }
}
