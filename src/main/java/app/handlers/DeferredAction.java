/*
 * Bundles up to four objects and a mode so one instance can act as a result callback or as a media
 * filter. As a filter, accept sorts media files into two sets under a semaphore and counts them.
 * As a callback, onResult reads the same four fields as different types for each mode: scrolling
 * to an item, starting a send, confirming a delete, moving or copying files and then posting a
 * follow-up task, or showing the remaining files of a zip session. The field names fit only the
 * filter use; in the other modes, the casts in onResult decide what each field holds.
 */
package app.handlers;

import app.core.ResultCallback;

import app.transfer2.FileUploader;

import app.ui.actions.DeferredTask;
import app.provider.ProviderSlot;

import com.jallatro.filetransferapp.activities.MainActivity;
import com.jallatro.filetransferapp.device_to_device.send.SendActivity;
import com.google.android.gms.internal.ads.f2_2;
import com.google.android.gms.internal.ads.uF;

import app.core2.CompositeTask;

import archive.ZipSession;
import app.browser.FileMoveCallback;
import app.tasks2.DispatchTask;
import app.files.model.FileEntry;
import app.gallery.ActionHandler;
import app.files.source.MediaFile;
import app.files.source.MediaFile2;
import app.files.source.MediaFilter;
import app.scroll.ScrollHelper;
import app.netsend.DispatchRunnable;
import app.devices.FileInfo;
import app.devices.DeviceNode;
import app.transfer.SendTracker;
import app.platform.AppHelpers;
import app.ui2.VisibilityTarget;

import java.io.File;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.concurrent.Semaphore;
import java.util.concurrent.atomic.AtomicInteger;

public final class DeferredAction implements ResultCallback, MediaFilter {
    public final Object lock;
    public final Object pendingFiles;
    public final Object doneFiles;
    public final Object counter;
    public final int mode;

    /**
     * Fixes the mode at 4, the branch that moves or copies the given files for the activity and
     * then notifies the callback.
     */
    public DeferredAction(FileUploader fileUploader, List files, MainActivity activity, ProviderSlot providerSlot, FileMoveCallback callback) {
        this.mode = 4;
        this.lock = fileUploader;
        this.pendingFiles = files;
        this.doneFiles = activity;
        this.counter = callback;
    }

    /**
     * General form. The mode picks which onResult branch reads the four objects and how it casts
     * them.
     */
    public DeferredAction(Object obj, Object obj2, Object obj3, Object obj4, int i) {
        this.mode = i;
        this.lock = obj;
        this.pendingFiles = obj2;
        this.doneFiles = obj3;
        this.counter = obj4;
    }


    @Override
    public boolean accept(MediaFile mediaFile) {

        ((Semaphore) this.lock).acquireUninterruptibly();
        MediaFile2 mediaFile2 = (MediaFile2) mediaFile;

        // Unprocessed files go to the first set and processed ones to the second. A file already
        // in its set is not added twice, but the counter still goes up.
        if (!mediaFile2.isProcessed) {
            ((HashSet) this.pendingFiles).add(mediaFile2);
        } else {
            ((HashSet) this.doneFiles).add(mediaFile2);
        }
        ((AtomicInteger) this.counter).getAndIncrement();

        ((Semaphore) this.lock).release();
        // Always returns true: the filter only records files and never rejects one.
        return true;

    }

    @Override
    public void onResult(boolean z) {
        switch (this.mode) {
            case 0:

                ScrollHelper scrollHelper = (ScrollHelper) this.lock;
                scrollHelper.getClass();
                // Scrolls by the widths of the two views, then focuses the item named by the
                // string.
                scrollHelper.scrollBy(((VisibilityTarget) this.pendingFiles).getWidth(), ((VisibilityTarget) this.doneFiles).getWidth());
                scrollHelper.focusItem((String) this.counter);
                return;
            case 1:
                f2_2 adsHolder = SendActivity.sharedAdsHolder;
                SendActivity sendActivity = (SendActivity) this.lock;
                sendActivity.getClass();

                SendTracker progressTracker = (SendTracker) this.pendingFiles;
                String statusText = progressTracker.getStatusText();
                CompositeTask compositeTask = sendActivity.progressTracker;
                compositeTask.setSubtitle(statusText);
                // The progress display is reset to zero out of the tracker's file total before
                // sending continues.
                compositeTask.setMax(progressTracker.totalFiles);
                compositeTask.setProgress(0, progressTracker.totalFiles);
                DeviceNode fileInfo2 = (DeviceNode) this.counter;
                FileInfo fileInfo = (FileInfo) this.doneFiles;
                // Sending continues on the main thread through a DispatchRunnable in mode 0 that
                // carries the activity, file info, tracker and device.
                AppHelpers.runOnMainThreadDelayed(0, new DispatchRunnable(sendActivity, fileInfo, progressTracker, fileInfo2, 0));
                return;
            case 2:
                CompositeTask compositeTask2 = (CompositeTask) this.lock;
                compositeTask2.getClass();
                uF notificationCoordinator = (uF) this.doneFiles;
                ActionHandler actionHandler = (ActionHandler) this.counter;
                // After the delete confirmation, a DispatchTask in mode 8 runs with the task, the
                // other object and the action handler.
                DispatchTask dispatchTask = new DispatchTask(compositeTask2, notificationCoordinator, actionHandler, 8);
                AppHelpers.confirmDelete((MainActivity) compositeTask2.target, false, (ArrayList) this.pendingFiles, dispatchTask);
                return;
            case 4:
                FileUploader fileUploader = (FileUploader) this.lock;
                for (FileEntry fileEntry : (List<FileEntry>) this.pendingFiles) {
                    MainActivity activity = (MainActivity) this.doneFiles;
                    // Files on internal storage are moved, and the source path is deleted only
                    // when the move reports success. Other files are copied, and their source is
                    // left in place.
                    if (fileEntry.isInternalStorage()) {
                        if (fileUploader.moveFile(activity, fileEntry)) {
                            new File(fileEntry.path).delete();
                        }
                    } else {
                        fileUploader.copyFile(activity, fileEntry);
                    }
                }
                // Once every file is handled, a TaskRunnable in mode 17 wrapping the callback is
                // posted on the uploader's task.
                app.files.saf.TaskRunnable deferredTask = new app.files.saf.TaskRunnable((FileMoveCallback) this.counter, 17);
                ((CompositeTask) fileUploader.buffer).post(result -> deferredTask.run());
                return;
            default:
                ZipSession batch = (ZipSession) this.lock;
                // A false result adds the pending files to the session's file list before the
                // dialog shows what is left. A true result leaves the list as it is.
                if (!z) {
                    batch.files.addAll((ArrayList) this.pendingFiles);
                }
                AppHelpers.showRemainingFilesDialog((MainActivity) this.doneFiles, batch, (ResultCallback) this.counter);
                return;
        }
    }

}
