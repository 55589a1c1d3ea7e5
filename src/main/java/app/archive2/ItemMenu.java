package app.archive2;

import app.actions.ActionCallback;
import app.core.ResultCallback;
import app.handlers.MultiCallback;
import app.platform.AppHelpers;
import app.util.AppUtils;

import com.jallatro.filetransferapp.activities.MainActivity;

import java.util.List;

/**
 * An action on the listed items, by mode: 0 copies and 1 moves them (once a folder is picked, see
 * MenuDialogs); 2 deletes them when the confirm dialog is answered yes, and 3 deletes them when
 * chosen in a menu. callback hears the outcome.
 */
public final class ItemMenu implements ResultCallback, ActionCallback {
    public final MainActivity activity;
    public final List items;
    public final ResultCallback callback;
    public final int mode;

    public ItemMenu(MainActivity activity, List items, ResultCallback callback, int mode) {
        this.activity = activity;
        this.items = items;
        this.callback = callback;
        this.mode = mode;
    }

    @Override
    public final void onResult(boolean confirmed) {
        if (confirmed) {
            delete();
        } else {
            this.callback.onResult(false);
        }
    }

    @Override
    public final void onAction() {
        delete();
    }

    // Deletes in the background with the progress dialog; files only the system may delete are
    // then offered to it, and the callback hears whether everything went.
    public final void delete() {
        AppUtils.logEvent("Files_delete");
        AppHelpers.runInBackground(new app.netsend.DispatchRunnable(MenuDialogs.instance.progressDialog, this.activity, this.items, new MultiCallback(this.activity, 0, this.callback), 4));
    }
}
