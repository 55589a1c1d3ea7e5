/*
 * Builds a zip archive from the files listed in a ZipPlan and returns a ZipJob summary of the run.
 * The task owns one ZipState, created in the constructor and reused across runs, which does the
 * actual writing through zipFiles. createArchive resets the per-run counters and registers this
 * task on the ZipState before zipping. It picks an output target, zips, and then checks with
 * ZipManager whether this task's owner id is still current. Progress is reported by posting
 * ZipEvent objects to the ZipManager singleton, from createArchive at start and from reportEvent.
 */
package app.archive;

import app.net.ConnectivityUtils;

import app.provider.ProviderSlot;

import app.platform.AppHelpers;

import app.util.AppUtils;

import zip.ZipEvent;

import zip.ZipJob;

import zip.ZipManager;


import zip.ZipPlan;

import com.google.android.gms.internal.ads.df;

import output.OutputTarget;

import app.files.model.FileEntry;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.concurrent.Semaphore;

public final class ZipTask {
    public final long ownerId;
    public final ZipState zipper;
    public final ZipPlan settings;
    public boolean stopped = false;
    public int fileCount = 0;
    public int skipCount = 0;
    public int failCount = 0;
    public int retryCount = 0;
    public final ArrayList<String> entries = new ArrayList<>();
    public String zipName = "";

    /**
     * Seeds a fresh ZipState with zero counts, an empty processed-path set and empty names, shares
     * the same plan object and copies its totalSize.
     */
    public ZipTask(long ownerId, ZipPlan zipPlan) {
        this.ownerId = ownerId;
        settings = zipPlan;
        ZipState state = new ZipState();
        state.entryCount = 0;
        state.totalSize = 0L;
        state.processedSize = 0L;
        state.processedPaths = new HashSet<>();
        state.external = false;
        state.currentName = "";
        state.currentPath = "";
        state.currentWriter = null;
        state.plan = zipPlan;
        state.totalSize = zipPlan.totalSize;
        zipper = state;
    }

    /**
     * Each call clears the counters and entries first, so a reused task reports only its latest
     * run; the start event carries the file name taken from zipFilePath.
     */
    public final ZipJob createArchive(String zipFilePath, boolean isExternal, boolean checkConnectivity) {
        String outputPath = zipFilePath;
        fileCount = 0;
        skipCount = 0;
        failCount = 0;
        retryCount = 0;
        String outLoc = null;
        entries.clear();
        zipName = AppUtils.getFileName(zipFilePath);
        ZipEvent startEvent;
        startEvent = new ZipEvent(2, 0.0D);
        startEvent.zipFileName = this.zipName;
        ZipManager.getInstance().post(startEvent);

        int totalFiles = this.settings.files.size();
        AppUtils.logFileCountEvent(totalFiles, "zipping");
        this.zipper.task = this;
        boolean success = false;
        AppHelpers.prepare();
        // The external path has three ways to get a writer: an internal output when
        // checkConnectivity is true, a target at the joined path when connected, otherwise a local
        // fallback file.
        if (isExternal) {
            String parentPath = AppUtils.getParentPath(zipFilePath);
            String name = this.zipName;
            this.zipper.external = true;
            OutputTarget zipWriter = null;
            if (checkConnectivity) {
                zipWriter = utils.AppUtils.createInternalOutput(name, parentPath);
            }  else if (ConnectivityUtils.isConnected()) {
                String targetFullPath = AppUtils.joinPath(parentPath, name);
                String fileName = AppUtils.getFileName(targetFullPath);
                String path = AppUtils.getParentPath(targetFullPath);
                zipWriter = utils.AppUtils.createOutput(fileName, path, df.a(fileName), "");
            } else {
                // The offline fallback writes under an Archives folder in the local files
                // directory, using the name produced by generateUniqueName; mkdirs runs first so
                // the stream can be opened.
                String baseZipPath = AppUtils.joinPath(AppUtils.getLocalFilesDir(), "Archives");
                String uniqueName = AppUtils.generateUniqueName(baseZipPath, name);
                new File(baseZipPath).mkdirs();
                try {
                    FileOutputStream fos = new FileOutputStream(uniqueName);
                    zipWriter = new OutputTarget(fos, df.d(), uniqueName, new ProviderSlot(13));
                    ConnectivityUtils.isConnected();
                } catch (Exception x) {
                    x.getLocalizedMessage();
                }
            }

            // External success also needs at least one written entry; on failure the writer is
            // closed but its path is kept, so the shared cleanup below can delete the partial
            // file.
            if (zipWriter != null && zipWriter.stream != null && this.zipper.zipFiles(this.zipper.plan.files, zipWriter)
                    && this.zipper.entryCount > 0) {
                outputPath = zipWriter.path;
                success = true;
            } else {
                if (zipWriter != null) {
                    zipWriter.close();
                }
                outputPath = zipWriter != null ? zipWriter.path : null;
            }
        } else {
            this.zipper.external = false;
            // This branch has no entry-count check and deletes the file right away when zipping
            // fails or throws.
            File zipFile = new File(zipFilePath);
            try {
                FileOutputStream fos = new FileOutputStream(zipFile);
                OutputTarget zipWriter = new OutputTarget(fos, df.d(), zipFilePath, new ProviderSlot(13));
                success = this.zipper.zipFiles(this.zipper.plan.files, zipWriter);
            } catch (Exception x) {
                AppUtils.logEvent("ZipUtil_zipThem_error");
                x.getLocalizedMessage();
                success = false;
            }

            if (!success) {
                zipFile.delete();
            }
        }

        if (success) {
            AppUtils.logFileCountEvent(totalFiles, "zipped");
        }

        ZipManager zipManager = ZipManager.instance;
        Semaphore semaphore = zipManager.lock;

        // The owner id is read under the manager's semaphore; acquireUninterruptibly keeps waiting
        // even if the thread is interrupted.
        semaphore.acquireUninterruptibly();
        long currentOwnerId = zipManager.currentId;
        semaphore.release();
        boolean currentOwner = currentOwnerId == this.ownerId;

        // Another task took over while this one was zipping
        if (!currentOwner) {
            this.stopped = true;
        }

        // Output is removed when zipping failed, the task was stopped, or fileCount is zero; for
        // example, success with fileCount 0 still deletes the archive.
        if (!success || this.stopped || this.fileCount == 0) {
            if (outputPath != null && new File(outputPath).exists()) {
                (new File(outputPath)).delete();
            }
        }

        // outLoc is set only when all three conditions hold, so otherwise summary.file stays
        // unset.
        if (success && !this.stopped && this.fileCount > 0) {
            outLoc = outputPath;
        }
        int fileCount = this.fileCount;
        int skipCount = this.skipCount;
        boolean stopped = this.stopped;
        long ownerId = this.ownerId;
        ZipJob summary = new ZipJob(fileCount, skipCount, ownerId, stopped);
        if (outLoc != null) {
            FileEntry output = new FileEntry(outLoc);
            summary.file = output;
        }

        summary.failCount = this.failCount;
        summary.retryCount = this.retryCount;
        // A copy is returned so that clearing entries on the next run does not change this
        // summary.
        summary.entries = new ArrayList<>(this.entries);
        return summary;
    }


    /**
     * The third argument is stored as currentFileProgress and the fourth as the event's progress
     * value; includeMetadata only selects which event type is built.
     */
    public final void reportEvent(boolean includeMetadata, String description, Double totalSize, Double progress) {
        ZipEvent event;
        if (includeMetadata) {
            event = new ZipEvent(2, progress);
        } else {
            event = new ZipEvent(3, progress);
        }
        event.currentFileName = description;

        event.currentFileProgress = totalSize;
        event.zipFileName = this.zipName;
        ZipManager.getInstance().post(event);
    }
}
