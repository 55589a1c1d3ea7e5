package app.archive2;

import android.content.Intent;

import app.dialog.ProcessingSession;
import app.files.model.FileEntry;
import app.util.AppUtils;
import executor.TaskExecutor;
import menus.PendingMenuAction;

import com.jallatro.filetransferapp.activities.MainActivity;
import com.jallatro.filetransferapp.activities.PickFolderActivity;

/**
 * Copying and moving files to a folder the user picks: the pick is asked for here, and the result
 * (request code 100502) reaches MainActivity, which runs a MenuTask on executor. One progress
 * dialog serves every copy, move and delete.
 */
public final class MenuDialogs {
    public static final MenuDialogs instance = new MenuDialogs();
    public static final TaskExecutor executor = new TaskExecutor(1);
    // The copy or move waiting for its destination
    public static PendingMenuAction pending;

    public final ProcessingSession progressDialog = new ProcessingSession();

    /**
     * With access to the files, the app's own folder picker opens at folder (the items' folder);
     * without it the system's document tree picker asks for a folder the app may write.
     */
    public static void runWithFolderAccess(MainActivity activity, boolean hasAccess, FileEntry folder, ItemMenu menu) {
        pending = new PendingMenuAction(menu.mode, menu, activity, menu.items);
        if (hasAccess) {
            Intent intent = new Intent(activity, PickFolderActivity.class);
            intent.putExtra("curDir", folder != null ? folder : FileEntry.createExternalRoot());
            intent.putExtra("rootPath", AppUtils.getExternalStoragePath());
            activity.startActivityForResult(intent, 100502);
            return;
        }
        activity.startActivityForResult(new Intent("android.intent.action.OPEN_DOCUMENT_TREE"), 100502);
    }
}
