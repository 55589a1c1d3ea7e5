/*
 * Serves as the app-side zip coordinator and the listener for the zip library, held as one static
 * instance with its own ProcessingSession and a TaskExecutor. startZip chooses how a zip request
 * runs: internal-storage sources go straight to the executor as a DispatchTask, and other sources
 * are handed to a FileCategorizer after a connectivity check. runZip runs on that worker and
 * resolves the target directory and archive name. It then builds the archive through ZipTask,
 * shows success, partial or error dialogs, and closes the session. onProgressInfo relays library
 * progress into the same session that runZip and UnzipTask open.
 */
package app.archive2;

import android.os.Environment;

import androidx.fragment.app.Q_2;

import com.jallatro.filetransferapp.activities.MainActivity;
import com.google.android.gms.internal.play_billing.d0_2;

import app.dialog.ProcessingSession;
import app.transfer3.ActionRunnable;
import app.archive.ZipTask;
import app.browser.BrowserState;
import app.files.model.FileEntry;
import app.files.source.MediaFile;
import app.files.source.FileCategorizer;
import app.util.AppUtils;
import app.platform.AppHelpers;
import app.core.ResultCallback;
import app.handlers.MultiCallback;
import app.net.ConnectivityUtils;
import executor.TaskExecutor;
import app.notify.Notifier;
import app.notify.DialogConfig;
import state.SavedState;
import app.log.Logger2;
import app.core2.CompositeTask;
import callbacks.TransferCallback;
import zip.ZipEvent;
import zip.ZipJob;
import zip.ZipListener;
import zip.ZipPlan;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.Semaphore;

public final class ZipManager implements ZipListener {

    /**
     * Shared by runZip, UnzipTask and onProgressInfo; the progress path reads it under
     * session.lock.
     */
    public ProcessingSession session;
    /**
     * Replaced by each runZip or UnzipTask run with the newest ZipTask.
     */
    public ZipTask task;

    public static final ZipManager instance;

    public static final TaskExecutor executor;

    @Override
    public final void onProgressInfo(ZipEvent status) {

        ProcessingSession session = this.session;
        Semaphore lock = session.lock;
        // Holding session.lock keeps eventLog and dialogViews from changing while this event is
        // applied.
        lock.acquireUninterruptibly();

        Q_2 fragment = session.eventLog;
        if (fragment != null) {
            fragment.s = status;
        }

        CompositeTask listener = session.dialogViews;
        if (listener != null) {
            // The fraction is scaled to a whole percent and truncated: 0.37 gives 37, 0.999 gives
            // 99. The UI update is posted to the main thread.
            int progress = (int) (status.totalProgress * 100);
            AppHelpers.runOnMainThreadDelayed(0, new ActionRunnable(listener, status, progress, 8));
        }

        lock.release();
    }

    @Override
    public final void onFinished(TransferCallback callback) {
    }

    public final void startZip(MainActivity activity, ConnectivityUtils connectivityUtils,
                               List entries, BrowserState browserState,
                               ResultCallback resultCallback, EntryCallback entryCallback) {

        boolean hasHiddenFile = false;
        Iterator<FileEntry> iterator = entries.iterator();
        while (true) {
            if (!iterator.hasNext()) {
                break;
            }
            // The scan stops at the first name beginning with a dot.
            if (iterator.next().getName().startsWith(".")) {
                hasHiddenFile = true;
                break;
            }
        }

        // The display path is used as the archive root only when access is blocked and no hidden
        // name was found; otherwise rootPath is null.
        String path = browserState.accessState.isBlocked() && !hasHiddenFile ? browserState.getDisplayPath() : null;

        // Internal-storage sources are zipped straight on the executor. Other sources first pass
        // connectivityUtils.check with a FileCategorizer listener.
        if (browserState.getCurrentEntry().isInternalStorage()) {
            // Mode 0 of DispatchTask, which calls runZip on the executor thread with a null entry
            // array.
            DispatchTask task = new DispatchTask(this, activity, entries, path, entryCallback, resultCallback);
            executor.getClass();
            TaskExecutor.submit(task);
            return;
        }

        // The listener receives the same request so it can continue once the connectivity check
        // reports back.
        FileCategorizer listener = new FileCategorizer(this, activity, entries, path, resultCallback, entryCallback);

        connectivityUtils.getClass();

        Logger2 logger = new Logger2(4, 10);
        connectivityUtils.check(logger, listener, true);
    }

    public final void runZip(MainActivity activity, ArrayList entriesArray, List entriesList,
                             String rootPath, EntryCallback callback) {

        AppUtils.logEvent("Zip_start");

        zip.ZipManager zipLib = zip.ZipManager.instance;
        Semaphore sem = zipLib.lock;
        // The owner is swapped under the library's lock, as in UnzipTask, so progress events reach
        // this listener.
        sem.acquireUninterruptibly();
        zipLib.owner = new WeakReference<>(this);
        sem.release();

        ProcessingSession session = this.session;
        FileEntry parentEntry = null;
        session.start(activity, null);
        session.setMessage(AppHelpers.getAppString(2131821261));
        session.complete();

        long taskId = zipLib.nextId();

        String destinationDir = AppUtils.getExternalStoragePath();
        boolean isInternal = false;

        // Only the first entry decides the destination root. A null or empty list, or a first
        // entry marked localRoot, stays on external storage.
        if (entriesList != null && entriesList.size() > 0) {
            FileEntry firstEntry = (FileEntry) entriesList.get(0);
            if (firstEntry.isInternalStorage() && !firstEntry.localRoot) {
                destinationDir = AppUtils.getLocalFilesDir();
                isInternal = true;
            }
        }

        SavedState savedState;
        // A non-null array takes precedence; DispatchTask always passes null, so its path uses
        // rootPath and the list.
        if (entriesArray != null) {
            savedState = new SavedState(entriesArray);
        } else {
            savedState = new SavedState(rootPath, entriesList);
        }

        ZipPlan zipPlan = new ZipPlan(savedState);
        this.task = new ZipTask(taskId, zipPlan);

        List mediaFilesList;
        if (entriesArray == null) {
            HashSet audioExtensions = FileEntry.AUDIO_EXTENSIONS;
            mediaFilesList = entriesList;
        } else {
            mediaFilesList = entriesArray;
        }

        String archivesDir;
        String requestedDir = savedState.prefix;
        boolean useDefaultDir = false;

        // A null or empty prefix, or a prefix that comes with any dirs, falls back to the default
        // folder; only a prefix with no dirs is used verbatim.
        if (requestedDir != null && !requestedDir.equals("")) {
            ArrayList usedPaths = savedState.dirs;
            if (usedPaths.size() > 0) {
                useDefaultDir = true;
            }
        } else {
            useDefaultDir = true;
        }

        if (useDefaultDir) {
            boolean hasStorage = ConnectivityUtils.isStorageAvailable();
            // The default folder is a Documents subfolder when storage is available, else a plain
            // "Archives/" folder, both under destinationDir.
            if (hasStorage) {
                archivesDir = AppUtils.joinPath(
                        Environment.DIRECTORY_DOCUMENTS,
                        "File Transfer App/Archives/"
                );
            } else {
                archivesDir = "Archives/";
            }
        } else {
            archivesDir = requestedDir;
        }

        String archiveName = AppHelpers.getAppString(2131820609) + ".zip";

        // With exactly one source, its name replaces the default archive name after the extension
        // is stripped. For example, "photo.jpg" gives "photo", "README" stays whole and ".nomedia"
        // gives "".
        if (mediaFilesList.size() == 1) {
            MediaFile firstFile = (MediaFile) mediaFilesList.get(0);
            String fileName = firstFile.getName();
            int dotIdx = fileName.lastIndexOf(".");
            String nameNoExt;
            if (dotIdx == -1) {
                nameNoExt = fileName;
            } else if (dotIdx == 0) {
                nameNoExt = "";
            } else {
                nameNoExt = fileName.substring(0, dotIdx);
            }
            archiveName = d0_2.e(nameNoExt, ".zip");
        }

        String joined = AppUtils.joinPath(destinationDir, archivesDir);
        // The name is resolved against the target directory, then normalized into the path given
        // to createArchive.
        String unique = AppUtils.generateUniqueName(joined, archiveName);
        String normalized = AppUtils.normalizePath(unique, false);

        ZipJob zipper = this.task.createArchive(normalized, true, isInternal);

        // Success needs both a non-failed job and an archive file; anything else shows the generic
        // "Unknown Error" dialog.
        if (!zipper.failed && zipper.file != null) {

            // A non-empty entries list holds the names that could not be added; the archive is
            // still reported as created afterwards.
            if (zipper.entries.size() > 0) {
                AppUtils.logEvent("Zip_finish_with_errors");

                Notifier notifier = Notifier.instance;
                String errorTitle = AppHelpers.getAppString(2131820703);
                String errorMsg = "";
                int index = 0;

                for (String failedName : (ArrayList<String>) zipper.entries) {
                    errorMsg = d0_2.g(errorMsg, "\"", failedName, "\"");
                    // The index test leaves the separator off the last name.
                    if (index < zipper.entries.size() - 1) {
                        errorMsg = d0_2.e(errorMsg, ",\n");
                    }
                    index++;
                }

                DialogConfig config = new DialogConfig(0, errorTitle, errorMsg);
                notifier.show(config);
            } else {
                AppUtils.logEvent("Zip_finish");
            }

            String messagePath;

            MediaFile zipFile = zipper.file;
            if (zipFile != null) {
                String dir = zipFile.getPath();
                String normalizedDir = AppUtils.normalizePath(dir, false);
                String archivePath = ((FileEntry) zipper.file).getPath();

                // Archives under the local files dir are shown with the app label prefix, and any
                // other location under "<Storage>".
                if (archivePath.startsWith(AppUtils.getLocalFilesDir())) {
                    String appDir = AppHelpers.getAppString(2131821079);
                    messagePath = AppUtils.joinPath("<File Transfer App>/" + appDir, normalizedDir);
                } else {
                    messagePath = AppUtils.joinPath("<Storage>", normalizedDir);
                }
            } else {
                messagePath = "";
            }

            String parentPath = AppUtils.getParentPath(((FileEntry) zipper.file).getPath());
            // The folder holding the new archive goes to MultiCallback; it stays null when zipping
            // failed.
            parentEntry = new FileEntry(parentPath);

            Notifier notifier = Notifier.instance;
            String successTitle = AppHelpers.getAppString(2131821053)
                    .replace("(filename)", ((FileEntry) zipper.file).getName());
            String template = AppHelpers.getAppString(2131821052)
                    .replace("(path)", messagePath);

            // An extra note is added when the archive ended up in private storage although the
            // sources were not internal; the same test sets the preference below.
            if (((FileEntry) zipper.file).getPath().startsWith(AppUtils.getLocalFilesDir()) && !isInternal) {
                template = template + "\n\n" + AppHelpers.getAppString(2131820766);
            }

            DialogConfig config = new DialogConfig(0, successTitle, template);
            notifier.show(config);

            String archivePath = ((FileEntry) zipper.file).getPath();
            if (archivePath.startsWith(AppUtils.getLocalFilesDir()) && !isInternal) {
                AppUtils.putBooleanPref("suggestMovingToPubDirNow", true);
            }

        } else {
            AppUtils.logEvent("Zip_error");
            Notifier notifier = Notifier.instance;
            String errorTitle = AppHelpers.getAppString(2131820751);
            DialogConfig config = DialogConfig.create(errorTitle, "Unknown Error");
            notifier.show(config);
        }

        // Runs on both success and failure, so the session is always closed when runZip returns
        // normally.
        ResultCallback finishCallback = new MultiCallback(parentEntry, 27, callback);
        session.tryCancel(finishCallback);
    }

    static {
        // The singleton and its session exist before any instance method can run, so session is
        // never null.
        ZipManager manager = new ZipManager();
        manager.session = new ProcessingSession();
        instance = manager;

        executor = new TaskExecutor(2);
    }
}
