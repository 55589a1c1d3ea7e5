package app.archive2;

import app.core.ResultCallback;
import app.gallery.ActionHandler;
import app.netsend.DispatchRunnable;
import executor.TaskExecutor;

import com.jallatro.filetransferapp.activities.MainActivity;

import java.util.ArrayList;

/**
 * The gallery's zip of the picked photos and videos. Told the answer to the files access request,
 * it zips them on the executor; onEntry gets the archive's folder when the archive is made.
 */
public final class ZipTask implements ResultCallback {
    public final ZipManager manager;
    public final MainActivity activity;
    public final ArrayList items;
    public final ActionHandler onEntry;
    public final ActionHandler onDone;

    public ZipTask(ZipManager manager, MainActivity activity, ArrayList items, ActionHandler onEntry, ActionHandler onDone) {
        this.manager = manager;
        this.activity = activity;
        this.items = items;
        this.onEntry = onEntry;
        this.onDone = onDone;
    }

    // Like the browser's zip, it runs whatever the answer.
    @Override
    public final void onResult(boolean granted) {
        TaskExecutor.execute(new DispatchRunnable(this.manager, this.activity, this.items, this.onEntry, this.onDone));
    }
}
