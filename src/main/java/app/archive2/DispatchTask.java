/*
 * Wraps one of two deferred jobs in a Runnable so it can be handed to an executor: the first
 * constructor (mode 0) queues ZipManager.runZip, and the second (mode 1) queues
 * DialogPresenter.showDialog. Both constructors fill the same Object-typed fields, and run() casts
 * them back according to mode. So lock holds a destination String in mode 0 and a Semaphore in
 * mode 1, and any new mode needs a matching constructor and case.
 */
package app.archive2;

import app.core.ResultCallback;
import app.dialog.DialogPresenter;
import app.dialog.ProcessingSession;
import app.dialog.ReleaseSemaphoreCallback;
import app.transfer5.ProgressCallback;
import com.jallatro.filetransferapp.activities.MainActivity;
import base.BaseActivity;

import java.io.Serializable;
import java.util.List;
import java.util.concurrent.Semaphore;

public final class DispatchTask implements Runnable {

    /**
     * Fixed by the constructor: 0 selects the zip branch, and every other value falls to the
     * dialog branch.
     */
    public final int mode;

    public final Object target;
    public final Object payload;
    public final Serializable lock;
    public final Object extra;
    public final BaseActivity activity;

    public DispatchTask(ZipManager zipManager, MainActivity activity, List entries, String destination,
                        EntryCallback callback, ResultCallback resultCallback) {
        this.mode = 0;
        this.target = zipManager;
        this.activity = activity;
        this.payload = entries;
        this.lock = destination;
        this.extra = callback;
    }

    @Override
    public final void run() {
        switch (mode) {
            case 0: {
                EntryCallback callback = (EntryCallback) extra;
                ZipManager zipManager = (ZipManager) target;
                // Null is passed for the array argument, so runZip builds its SavedState from the
                // entry list and uses lock as the root path.
                zipManager.runZip((MainActivity) activity, null, (List) payload, (String) lock, callback);
                break;
            }
            default: {
                DialogPresenter presenter = (DialogPresenter) target;
                presenter.getClass();
                // The semaphore is wrapped in a release callback and given to the dialog together
                // with the session and progress callback.
                ReleaseSemaphoreCallback callback = new ReleaseSemaphoreCallback((Semaphore) lock, 1);
                ProcessingSession session = (ProcessingSession) payload;
                ProgressCallback progressCallback = (ProgressCallback) extra;
                presenter.showDialog(activity, session, callback, progressCallback);
                break;
            }
        }
    }

    public DispatchTask(DialogPresenter presenter, BaseActivity activity, long delay,
                        ProcessingSession session, Semaphore lock, ProgressCallback progressCallback) {
        this.mode = 1;
        this.target = presenter;
        this.activity = activity;
        this.payload = session;
        this.lock = lock;
        this.extra = progressCallback;
    }
}
