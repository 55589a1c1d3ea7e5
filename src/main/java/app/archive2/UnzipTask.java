/*
 * Extracts one archive FileEntry into a fresh folder named after the archive, reporting through
 * ZipManager's shared ProcessingSession and the Notifier dialogs. run() first registers the
 * manager as owner of the zip library and starts the session. It then builds a ZipTask, posts an
 * initial progress event and works out the target folder. Next it opens the archive either as a
 * ZipFile or as a ZipInputStream and feeds every entry to an EntryExtractor, which fills an
 * UnzipResult. The result decides which failure, private-location and CRC dialogs appear. Finally
 * the session is closed with a FinishCallback, and doneListener is posted when not every entry
 * became a file.
 */
package app.archive2;

import app.archive.UnzipResult;
import app.archive.ArchiveHandle;
import app.archive.EntryExtractor;
import app.archive.ZipTask;
import app.archive.ZipState;
import app.core.ResultCallback;
import app.dialog.ProcessingSession;
import app.files.model.FileEntry;
import app.platform.AppHelpers;
import app.util.AppUtils;
import app.handlers.CallbackRunnable;
import zip.ZipEvent;
import zip.ZipPlan;
import app.errors.ErrorSink;
import app.notify.Notifier;
import app.notify.DialogConfig;
import state.SavedState;
import com.jallatro.filetransferapp.activities.MainActivity;
import com.google.android.gms.internal.play_billing.d0_2;

import java.io.File;
import java.io.InputStream;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Enumeration;
import java.util.List;
import java.util.concurrent.Semaphore;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;
import java.util.zip.ZipInputStream;

public final class UnzipTask implements Runnable {

    public final ZipManager zipManager;
    public final MainActivity activity;
    public final FileEntry entry;
    public final String destination;
    public final EntryCallback callback;
    /**
     * Posted on the main thread only when the extracted file count differs from the archive's
     * entry count.
     */
    public final ResultCallback doneListener;

    public UnzipTask(ZipManager zipManager, MainActivity activity, FileEntry entry, String destination,
                     EntryCallback callback, ResultCallback doneListener) {
        this.zipManager = zipManager;
        this.activity = activity;
        this.entry = entry;
        this.destination = destination;
        this.callback = callback;
        this.doneListener = doneListener;
    }

    @Override
    public final void run() {

        zipManager.getClass();
        AppUtils.logEvent("Unzip_start");

        zip.ZipManager zipLib = zip.ZipManager.instance;
        Semaphore sem = zipLib.lock;
        // The owner reference is written while holding the zip library's own lock. The
        // WeakReference does not keep this ZipManager reachable.
        sem.acquireUninterruptibly();
        zipLib.owner = new WeakReference<>(zipManager);
        sem.release();

        ProcessingSession session = zipManager.session;
        MainActivity activity = this.activity;
        // The session is started and given its message before any archive work, so the dialog is
        // up during extraction.
        session.start(activity, null);
        session.setMessage(AppHelpers.getAppString(2131821229));
        session.complete();

        long taskId = zipLib.nextId();
        FileEntry entry = this.entry;
        List list = Arrays.asList(entry);
        // A single-entry list with an empty prefix; ZipTask receives it through ZipPlan, and the
        // task is stored as the manager's current task.
        SavedState savedState = new SavedState("", list);
        ZipPlan zipPlan = new ZipPlan(savedState);

        ZipTask zipTask = new ZipTask(taskId, zipPlan);
        zipManager.task = zipTask;
        String name = entry.getName();
        String joinPath = AppUtils.joinPath(destination, name);

        int dotIndex = joinPath.lastIndexOf(".");
        String nameWithoutExt;
        // The extension is dropped only if the last dot comes after the last slash. For example,
        // "dl/x.zip" gives "dl/x", "a.b/c" stays whole, and a path starting with its only dot
        // gives "".
        if (dotIndex == -1 || dotIndex < joinPath.lastIndexOf("/")) {
            nameWithoutExt = joinPath;
        } else if (dotIndex == 0) {
            nameWithoutExt = "";
        } else {
            nameWithoutExt = joinPath.substring(0, dotIndex);
        }

        String parentPath = AppUtils.getParentPath(joinPath);
        // fileName is the archive's base name without extension and becomes the new folder's name;
        // progressTitle keeps the extension for display.
        String fileName = AppUtils.getFileName(nameWithoutExt);
        String progressTitle = AppUtils.getFileName(joinPath);
        zipTask.zipName = progressTitle;

        ZipEvent status = new ZipEvent(3, 0.0);
        status.zipFileName = progressTitle;
        // An event at progress 0.0 carrying the archive name is posted before extraction begins.
        zip.ZipManager.getInstance().post(status);

        ZipState zipState = zipTask.zipper;
        zipState.task = zipTask;

        // The storage root follows the entry: the local files dir for internal-storage entries,
        // the external storage path otherwise; parentPath is then resolved beneath it.
        String storagePath = entry.isInternalStorage() ? AppUtils.getLocalFilesDir() : AppUtils.getExternalStoragePath();
        String joined = AppUtils.joinPath(storagePath, parentPath);
        // fileName is resolved against the joined directory by generateUniqueName, and the
        // normalized result is the extraction target handed to the extractor.
        String uniqueName = AppUtils.generateUniqueName(joined, fileName);
        String normalizedDest = AppUtils.normalizePath(uniqueName, false);

        boolean isInternal = entry.isInternalStorage();
        UnzipResult unzipResult = new UnzipResult();
        // All result fields start empty or zero; later checks compare the strings with equals(""),
        // so they must never be null.
        unzipResult.crcErrors = new ArrayList();
        unzipResult.entryCount = 0;
        unzipResult.failed = false;
        unzipResult.errorMessage = "";
        unzipResult.privatePath = "";
        unzipResult.fileCount = 0;

        ArchiveHandle handle = new ArchiveHandle();
        handle.useZipFile = false;
        handle.zipStream = null;
        handle.zipFile = null;
        handle.errorSink = null;
        handle.totalSize = 0;
        handle.processedSize = 0;
        // totalSize comes from the archive entry's size, while processedSize sums each extract()
        // return value.
        handle.totalSize = entry.getSize();

        boolean success;
        InputStream inputStream;

        // Entries not flagged treeDocument are opened by path as a ZipFile; flagged entries are
        // read sequentially from openInputStream through a ZipInputStream.
        if (!entry.treeDocument) {
            handle.useZipFile = true;
            String path = entry.path;
            File file = new File(path);
            success = false;
            try {
                // Any exception here leaves success false, so the result is marked failed with an
                // empty errorMessage and only the generic failure text is shown.
                handle.zipFile = new ZipFile(file);
                success = true;
            } catch (Exception ignored) {
            }
        } else {
            handle.useZipFile = false;
            inputStream = entry.openInputStream();
            // A null stream counts as an open failure.
            success = inputStream != null;
            if (success) {
                handle.zipStream = new ZipInputStream(inputStream);
                success = true;
            }
        }

        String errorMessage = "";

        if (!success) {
            unzipResult.failed = true;
        } else {
            // The catch blocks below cast errorSink.target back to UnzipResult, so the sink must
            // wrap this same result object.
            handle.errorSink = new ErrorSink(unzipResult, 13);
            EntryExtractor extractor = new EntryExtractor(zipState, normalizedDest, isInternal, unzipResult, handle, activity);
            handle.processedSize = 0;

            if (handle.useZipFile) {
                InputStream stream = null;
                // Each entry gets its own input stream from the ZipFile; an exception records its
                // localized message on the result, marks it failed and yields -1.
                Enumeration entries = handle.zipFile.entries();
                while (entries.hasMoreElements()) {
                    ZipEntry zipEntry = (ZipEntry) entries.nextElement();
                    int bytesRead;
                    try {
                        java.io.InputStream is = handle.zipFile.getInputStream(zipEntry);
                        stream = is;
                        bytesRead = extractor.extract(zipEntry, is);
                    } catch (Exception e) {
                        ErrorSink errorSink = handle.errorSink;
                        if (errorSink != null) {
                            String msg = d0_2.e(e.getLocalizedMessage(), "");
                            UnzipResult result = (UnzipResult) errorSink.target;
                            result.errorMessage = msg;
                            result.failed = true;
                        }
                        bytesRead = -1;
                    }
                    if (stream != null) {
                        try {
                            stream.close();
                        } catch (Exception ignored2) {
                        }
                    }
                    // -1 from extract or from a caught exception stops the loop, so later entries
                    // are skipped while earlier output stays on disk.
                    if (bytesRead == -1) break;
                    handle.processedSize += bytesRead;
                }
                try {
                    // Close failures are ignored; the result already reflects what was extracted.
                    handle.zipFile.close();
                } catch (Exception ignored) {
                }
            } else {
                try {
                    while (true) {
                        // Entries are read strictly in stream order, and closeEntry must run
                        // before getNextEntry. An exception anywhere ends the whole loop and is
                        // recorded on the result.
                        ZipEntry entry2 = handle.zipStream.getNextEntry();
                        if (entry2 == null) break;
                        int bytesRead = extractor.extract(entry2, handle.zipStream);
                        handle.zipStream.closeEntry();
                        if (bytesRead == -1) break;
                        handle.processedSize += bytesRead;
                    }
                } catch (Exception e) {
                    ErrorSink errorSink = handle.errorSink;
                    if (errorSink != null) {
                        String msg = d0_2.e(e.getLocalizedMessage(), "");
                        UnzipResult result = (UnzipResult) errorSink.target;
                        result.errorMessage = msg;
                        result.failed = true;
                    }
                }
                try {
                    ZipInputStream zis = handle.zipStream;
                    if (zis != null) {
                        zis.close();
                    }
                } catch (Exception ignored) {
                }
            }
        }

        if (unzipResult.failed) {
            AppUtils.logEvent("Unzip_error");
            Notifier notifier = Notifier.instance;
            String errMsg = unzipResult.errorMessage;
            String msgTemplate = AppHelpers.getAppString(2131821228);
            String finalMsg = msgTemplate;
            // Only a non-empty error message is added to the template, joined with a blank line.
            if (!errMsg.equals("")) {
                String nl = "\n\n";
                finalMsg = d0_2.f(finalMsg, nl, errMsg);
            }
            String title = AppHelpers.getAppString(2131820751);
            DialogConfig config = DialogConfig.create(title, finalMsg);
            notifier.show(config);
        } else {
            // A non-empty privatePath sets the suggestMovingToPubDirNow preference and shows an
            // extra dialog.
            if (!unzipResult.privatePath.equals("")) {
                AppUtils.putBooleanPref("suggestMovingToPubDirNow", true);
                Notifier notifier = Notifier.instance;
                int count = unzipResult.fileCount;
                String path;
                String template;
                // Under 10 files the dialog gets privatePath as its path. From 10 on, the count
                // replaces "(n)" (12 files gives "12") and the path is empty.
                if (count < 10) {
                    template = AppHelpers.getAppString(2131820777);
                    path = unzipResult.privatePath;
                } else {
                    template = AppHelpers.getAppString(2131820949).replace("(n)", "" + unzipResult.fileCount);
                    path = "";
                }
                String msg = template.replace("(path)", "<File Transfer App>/" + AppHelpers.getAppString(2131821079) + "/");
                DialogConfig config = new DialogConfig(0, msg, path);
                notifier.show(config);
            }
            // Logged on every non-failed run, including the private-location case.
            AppUtils.logEvent("Unzip_finish");
        }

        // CRC reporting is independent of failure and can follow the failure dialog. A
        // single-entry archive gets only a title, fewer than 100 names are listed in the body, and
        // 100 or more get a different title with an empty body.
        if (unzipResult.crcErrors.size() > 0) {
            AppUtils.logEvent("Unzip_incorrect_crc32");
            Notifier notifier = Notifier.instance;
            DialogConfig config;
            if (unzipResult.entryCount == 1) {
                String title = AppHelpers.getAppString(2131820762);
                config = DialogConfig.create(title, "");
            } else {
                String title;
                ArrayList crcList = unzipResult.crcErrors;
                if (crcList.size() < 100) {
                    title = AppHelpers.getAppString(2131821201);
                    for (String crcName : (ArrayList<String>) crcList) {
                        // errorMessage was initialized empty and is only built up here.
                        errorMessage = d0_2.f(errorMessage, crcName, " \n");
                    }
                } else {
                    title = AppHelpers.getAppString(2131821173);
                }
                config = DialogConfig.create(title, errorMessage);
            }
            notifier.show(config);
        }

        int extracted = unzipResult.fileCount;
        int total = unzipResult.entryCount;

        EntryCallback callback = this.callback;
        // The entry callback fires only when every counted entry became a file; for example, 5
        // entries with 4 files skip it and post doneListener instead.
        ResultCallback finishCallback = new FinishCallback(extracted == total, callback);
        // The session is closed with finishCallback, and the two counts picked here decide both
        // outcomes.
        session.tryCancel(finishCallback);

        if (extracted != total) {
            AppHelpers.runOnMainThreadDelayed(0, new CallbackRunnable(doneListener, 3));
        }
    }
}
