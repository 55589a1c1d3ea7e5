package menus;

import android.provider.DocumentsContract;

import app.archive2.EntryCallback;
import app.archive2.ItemMenu;
import app.archive2.MenuDialogs;
import app.browser.ArtLoadCallback;
import app.dialog.ProcessingSession;
import app.dialog.ProgressListener;
import app.files.model.FileEntry;
import app.handlers.MultiCallback;
import app.platform.AppHelpers;
import app.util.AppUtils;

import com.jallatro.filetransferapp.App;
import com.jallatro.filetransferapp.R;
import com.jallatro.filetransferapp.activities.MainActivity;

import java.io.File;
import java.util.List;

/**
 * Copies (or moves) the items into the chosen folder in the background, showing each file's
 * progress in the shared progress dialog. When all arrived, the menu's callback is sent to the
 * destination folder; otherwise it is told false.
 */
public final class MenuTask implements Runnable {
    public final MenuDialogs dialogs;
    public final MainActivity activity;
    public final List items;
    // Null when the picked folder could not be opened
    public final FileEntry destination;
    public final boolean move;
    public final ItemMenu menu;

    public MenuTask(MenuDialogs dialogs, MainActivity activity, List items, FileEntry destination, boolean move, ItemMenu menu) {
        this.dialogs = dialogs;
        this.activity = activity;
        this.items = items;
        this.destination = destination;
        this.move = move;
        this.menu = menu;
    }

    @Override
    public final void run() {
        AppUtils.logEvent(this.move ? "Files_move" : "Files_copy");
        ProcessingSession dialog = this.dialogs.progressDialog;
        dialog.start(this.activity, null);
        dialog.setMessage(AppHelpers.getAppString(this.move ? R.string.moving_files : R.string.copying_files));
        ProgressListener progress = dialog.progressListener;
        if (progress != null) {
            progress.onFinished();
        }
        dialog.fail();
        boolean allCopied = this.destination != null;
        if (allCopied) {
            for (Object item : this.items) {
                if (!copy((FileEntry) item, this.destination)) {
                    allCopied = false;
                }
            }
        }
        dialog.tryCancel(allCopied ? new MultiCallback(this.destination, 27, (EntryCallback) this.menu.callback) : this.menu.callback);
    }

    // Copies the file, or the folder with everything in it, into the folder; a moved source is
    // deleted once its copy is complete.
    public final boolean copy(FileEntry source, FileEntry folder) {
        FileEntry target;
        boolean copied = true;
        if (source.directory) {
            target = createFolder(folder, source.getName());
            if (target == null) {
                return false;
            }
            for (Object child : source.getChildren()) {
                if (!copy((FileEntry) child, target)) {
                    copied = false;
                }
            }
        } else {
            target = FileEntry.createChild(folder, source.getName(), source.getMimeType());
            copied = target != null && AppUtils.copyWithProgress(source, target, new ArtLoadCallback(source, 0));
        }
        if (copied && this.move) {
            copied = AppHelpers.deleteItem(source);
        }
        return copied;
    }

    // A new folder of that name inside the folder, or null when it cannot be made.
    public static FileEntry createFolder(FileEntry folder, String name) {
        if (!folder.document) {
            File dir = new File(AppUtils.generateUniqueName(folder.path, name));
            return dir.mkdirs() ? new FileEntry(dir.getPath()) : null;
        }
        try {
            FileEntry created = new FileEntry(DocumentsContract.createDocument(App.instance.getApplicationContext().getContentResolver(), folder.getUri(), DocumentsContract.Document.MIME_TYPE_DIR, name), name, "", -1L);
            created.treeDocument = folder.treeDocument;
            created.directory = true;
            return created;
        } catch (Exception e) {
            e.getLocalizedMessage();
            return null;
        }
    }
}
