/*
 * Does one of two jobs depending on how it was built, so its fields are loosely typed. As an
 * AlbumListener, onItem files each FileItem into one of five HashSets while holding a shared
 * Semaphore. As a ResultCallback, onResult reads the same six fields as a ZipManager, an activity,
 * a list, a string and two callbacks. It then builds a DispatchTask from them and hands it to
 * TaskExecutor, whatever the success flag is.
 */
package app.files.source;

import android.os.Environment;

import com.jallatro.filetransferapp.activities.MainActivity;

import app.archive2.EntryCallback;
import app.archive2.ZipManager;
import app.archive2.DispatchTask;
import executor.TaskExecutor;
import app.core.ResultCallback;
import app.platform.AppHelpers;

import java.io.Serializable;
import java.util.Collection;
import java.util.HashSet;
import java.util.List;
import java.util.concurrent.Semaphore;

public final class FileCategorizer implements AlbumListener, ResultCallback {
    /**
     * For onItem the first argument must be a Semaphore and the others HashSets. For onResult the
     * same slots hold the task arguments instead.
     */
    public final Object lock, cameraFiles;
    public final Collection pictureFiles;
    public final Serializable screenshotFiles;
    public final Object downloadFiles, otherFiles;

    public FileCategorizer(Object lock, Object cameraFiles, Collection pictureFiles,
                           Serializable screenshotFiles, Object downloadFiles, Object otherFiles) {
        this.lock = lock;
        this.cameraFiles = cameraFiles;
        this.pictureFiles = pictureFiles;
        this.screenshotFiles = screenshotFiles;
        this.downloadFiles = downloadFiles;
        this.otherFiles = otherFiles;
    }

    @Override
    public final void onItem(FileItem folderTrack) {
        // The semaphore guards the shared category sets.
        Semaphore lock = (Semaphore) this.lock;
        // The permit is held for the whole classification, so choosing the set and adding to it
        // happen as one step.
        lock.acquireUninterruptibly();

        // The name tests are exact and case-sensitive. HashSet keeps one copy of items that are
        // equal under FileItem.equals (same timestamp and name).
        if (folderTrack.getName().equals("Camera"))
            ((HashSet) this.cameraFiles).add(folderTrack);
        else {
            // An item named File Transfer App with an empty path goes to pictureFiles on its name
            // alone. With a path, the name getFileName gives must also equal
            // Environment.DIRECTORY_PICTURES: on API 29+ for the path itself, and on older APIs
            // for its parent path.
            boolean isGenericAppFile = folderTrack.getName().equals("File Transfer App");
            if (!folderTrack.path.equals("")) {
                if (isGenericAppFile)
                    isGenericAppFile = (AppHelpers.isAtLeastApi29()?
                            app.util.AppUtils.getFileName(folderTrack.path)
                            : app.util.AppUtils.getFileName(app.util.AppUtils.getParentPath(folderTrack.path)))
                            .equals(Environment.DIRECTORY_PICTURES);
                else isGenericAppFile = false;
            }

            // Anything not matched above falls into otherFiles, including a File Transfer App item
            // that fails the path test.
            if (isGenericAppFile)
                ((HashSet<Object>) this.pictureFiles).add(folderTrack);
            else if (folderTrack.getName().equals("Screenshots"))
                ((HashSet<Object>) this.screenshotFiles).add(folderTrack);
            else if (folderTrack.getName().equals("Download"))
                ((HashSet<Object>) this.downloadFiles).add(folderTrack);
            else ((HashSet<Object>) this.otherFiles).add(folderTrack);
        }

        lock.release();
    }

    @Override
    public final void onResult(boolean success) {
        // Here the same fields carry the arguments of the archive task.
        ResultCallback resultCallback = (ResultCallback) this.downloadFiles;
        EntryCallback entryCallback = (EntryCallback) this.otherFiles;
        // The constructor slots map to the DispatchTask arguments in this order: lock,
        // cameraFiles, pictureFiles, screenshotFiles, otherFiles, downloadFiles. A caller building
        // this role must pass values in those positions.
        DispatchTask zipTask = new DispatchTask((ZipManager) this.lock,
                (MainActivity) this.cameraFiles, (List) this.pictureFiles,
                (String) this.screenshotFiles, entryCallback, resultCallback);
        TaskExecutor.execute(zipTask);
    }
}
