package review;

import java.util.ArrayList;
import java.util.concurrent.Semaphore;

import app.util.AppUtils;
import com.jallatro.filetransferapp.App;

/**
 * Permissions still to be asked for once a result dialog closes; lock guards requests.
 */
public final class RequestQueue {
    public static final RequestQueue INSTANCE = new RequestQueue();

    public final Semaphore lock = new Semaphore(1);
    public final ArrayList<String> requests = new ArrayList<>();

    // Drops the permissions that have been granted meanwhile.
    public void refresh() {
        this.lock.acquireUninterruptibly();
        for (int i = this.requests.size() - 1; i >= 0; i--) {
            if (AppUtils.checkSelfPermission(App.instance.getApplicationContext(), this.requests.get(i)) == 0) {
                this.requests.remove(i);
            }
        }
        this.lock.release();
    }
}
