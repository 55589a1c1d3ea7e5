package app.transfer2;

import android.os.Environment;

import app.core2.CompositeTask;
import app.files.model.FileEntry;
import app.util.AppUtils;

import com.jallatro.filetransferapp.activities.MainActivity;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Moves files out of the app's private folder into shared storage (Download/File Transfer App),
 * keeping the folders they were in. buffer is the progress dialog of the move, count the number
 * of files to handle and head the number handled so far; ScanRunnable resets onResult with them.
 */
public final class FileUploader {
    // The one file waiting for the document the user creates for it (request code 100505).
    public static FileEntry pendingEntry;

    public Object buffer;
    public int head;
    public int count;
    public int onResult;

    // Files in the list, those inside listed folders included.
    public static int countFiles(List items) {
        return flattenFiles(items).size();
    }

    // The listed files and the files inside listed folders; folders themselves are left out.
    public static ArrayList flattenFiles(List items) {
        ArrayList files = new ArrayList();
        for (Object item : items) {
            FileEntry entry = (FileEntry) item;
            if (entry.directory) {
                files.addAll(flattenFiles(entry.getChildren()));
            } else {
                files.add(entry);
            }
        }
        return files;
    }

    // Copies the file (or the files of the folder) to shared storage; true when every one arrived,
    // and then the source is removed, a folder with all it holds.
    public final boolean moveFile(MainActivity activity, FileEntry entry) {
        boolean moved = copyFile(activity, entry);
        if (moved) {
            deleteTree(new File(entry.path));
        }
        return moved;
    }

    private static void deleteTree(File file) {
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                deleteTree(child);
            }
        }
        file.delete();
    }

    public final boolean copyFile(MainActivity activity, FileEntry entry) {
        boolean copied = true;
        for (Object item : flattenFiles(Collections.singletonList(entry))) {
            FileEntry file = (FileEntry) item;
            // The path below the app's private folder is kept under the shared folder.
            String localDir = AppUtils.getLocalFilesDir();
            String relative = file.getPath().startsWith(localDir) ? file.getPath().substring(localDir.length()) : file.getName();
            String publicDir = AppUtils.joinPath(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS).getPath(), "File Transfer App");
            String targetDir = AppUtils.getParentPath(AppUtils.joinPath(publicDir, relative));
            new File(targetDir).mkdirs();
            String target = AppUtils.generateUniqueName(targetDir, file.getName());
            if (!AppUtils.copyWithProgress(file, new FileEntry(target), (done, total) -> ((CompositeTask) this.buffer).forwardProgress(done, total, file.getName()))) {
                copied = false;
            }
            this.head++;
            ((CompositeTask) this.buffer).setProgress(this.head, this.count);
        }
        return copied;
    }
}
