/*
 * Runnable whose kind selects one of three jobs. Kind 0 loads a file thumbnail on the running
 * thread and posts it to an ImageView on the main thread. Kind 1 starts TransferService for an
 * activity. Any other kind prepares a transfer job from a saved state, either a single file or a
 * new zip archive, and hands it to the shared AppSettings and ZipManager. ZipManager's current id
 * is compared with this task's id under the manager lock both before and after the work, so a
 * superseded task builds or publishes nothing.
 */
package app.transfer4;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Build;
import android.widget.ImageView;

import app.archive.ZipTask;
import app.files.source.MediaFile2;
import app.files.source.MediaFile;
import app.files.source.UiTask;
import app.platform.AppHelpers;
import app.transfer.session.AppSettings;
import app.transfer.session.TransferOptions;
import app.util.AppUtils;

import callbacks.TransferCallback;

import com.jallatro.filetransferapp.App;
import com.jallatro.filetransferapp.device_to_device.receive.RecvActivity;
import com.jallatro.filetransferapp.device_to_device.send.SendActivity;
import com.jallatro.filetransferapp.server.TransferService;



import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.concurrent.Semaphore;

import state.SavedState;



import base.BaseActivity;

import zip.ZipJob;
import zip.ZipManager;
import zip.ZipPlan;

public final class TransferTask implements Runnable {

    /**
     * For kind 0 it goes to UiTask with the thumbnail; for kind 1 it is sent to the service;
     * otherwise it is matched against ZipManager.currentId.
     */
    public final long id;
    public final int kind;
    public final Object target;
    public final Object payload;

    /**
     * target and payload are cast in run by kind: kind 0 expects a MediaFile2 and an ImageView,
     * and the default branch an AppSettings and a SavedState.
     */
    public TransferTask(Object target, Object payload, long id, int kind) {
        this.kind = kind;
        this.target = target;
        this.payload = payload;
        this.id = id;
    }

    /**
     * Shortcut for kind 1, with the activity as target and the transfer options as payload.
     */
    public TransferTask(BaseActivity act, long id, TransferOptions opt) {
        this.kind = 1;
        this.target = act;
        this.id = id;
        this.payload = opt;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0: {
                MediaFile2 file = (MediaFile2) this.target;
                // The bitmap is loaded here, off the main thread, and only the view update is
                // posted.
                Bitmap thumbnail = helpers.AppUtils.loadFileThumbnail(file);
                AppHelpers.runOnMainThreadDelayed(0, new UiTask((ImageView) this.payload, this.id, thumbnail, file));
                return;
            }
            case 1: {
                BaseActivity activity = (BaseActivity) this.target;
                Intent intent = new Intent(activity, TransferService.class);
                intent.putExtra("pi", activity.createPendingResult(0, new Intent(), 33554432));
                // The service receives the caller type as 1 for RecvActivity, 2 for SendActivity
                // and 0 otherwise.
                int sourceClass = activity instanceof RecvActivity ? 1 : activity instanceof SendActivity ? 2 : 0;
                intent.putExtra("id", this.id);
                intent.putExtra("class", sourceClass);
                TransferOptions options = (TransferOptions) this.payload;
                intent.putExtra("isSending", options.isCompressed);
                intent.putExtra("isZipping", options.done);
                intent.putExtra("title", options.message);
                try {
                    // A foreground start is used from Android O on. Any exception from it falls
                    // back to a plain startService, and a second failure is only logged.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                        activity.startForegroundService(intent);
                    } else {
                        activity.startService(intent);
                    }
                } catch (Exception e) {
                    AppUtils.logEvent("TransferService_startForeground_err");
                    e.getLocalizedMessage();
                    try {
                        activity.startService(intent);
                    } catch (Exception e1) {
                        AppUtils.logEvent("TransferService_startService_err");
                        e1.getLocalizedMessage();
                    }
                }
                return;
            }
            default: {
                AppSettings app = (AppSettings) this.target;
                ZipManager manager = ZipManager.instance;
                ZipPlan zp = new ZipPlan((SavedState) this.payload);
                int zipType = zp.count;
                TransferCallback callback = new TransferCallback();
                for (MediaFile entry : (ArrayList<MediaFile>) zp.entries) {
                    entry.getName();
                    entry.getSize();
                }
                Semaphore managerLock = manager.lock;
                // Cancellation check: if another task has become current, no job is built and the
                // fallback ZipJob below is used instead.
                managerLock.acquireUninterruptibly();
                long currentId = manager.currentId;
                managerLock.release();
                long id = this.id;
                MediaFile single = null;
                ZipJob job = null;
                if (currentId != id) {
                    AppUtils.logEvent("makeZip_canceled");
                } else {
                    boolean createArchiveFlag = zp.needsArchive;
                    // One entry and no archive needed: the first item of files is sent as is, with
                    // a single-file job.
                    if (!createArchiveFlag && zipType == 1) {
                        ArrayList files = zp.files;
                        if (files.size() > 0) {
                            single = (MediaFile) files.get(0);
                        }

                        int hasDirectories = zp.directories.size() > 0 ? 1 : 0;
                        job = new ZipJob(1, hasDirectories, id, false);
                        job.file = single;
                        job.image = single.isImage() ? 1 : 0;
                        job.video = single.isVideo() ? 1 : 0;
                        single.getName();
                    } else if (createArchiveFlag || zipType > 1) {
                        ZipTask task = new ZipTask(id, zp);
                        String path = App.instance.getApplicationContext().getFilesDir().getPath() + File.separator
                                + "files_to_transfer";
                        AppUtils.ensureDirectory(path);
                        job = task.createArchive(AppUtils.joinPath(path,
                                "Files" + new SimpleDateFormat("yyyy-MM-dd_HH-mm-ss").format(new Date()) + ".zip"),
                                false, true);
                    }
                }
                // Only a built job gets the callback; when no branch built one, for example after
                // cancellation, a ZipJob made with this id and true as its last argument takes its
                // place.
                if (job != null) {
                    job.callback = callback;
                } else {
                    job = new ZipJob(0, 0, id, true);
                }
                boolean dispatch = false;
                if (!job.failed) {
                    ZipManager current = ZipManager.instance;
                    Semaphore currentLock = current.lock;
                    currentLock.acquireUninterruptibly();
                    long activeId = current.currentId;
                    currentLock.release();
                    // Checked again because archiving can take long and another task may have
                    // become current meanwhile; only the current task publishes its job into
                    // app.config.
                    if (activeId == job.taskId) {
                        Semaphore appLock = app.lock;
                        appLock.acquireUninterruptibly();
                        app.config = job;
                        // Dispatch is requested only when job.file is set, and it runs after
                        // app.lock is released.
                        dispatch = job.file != null;
                        app.debug = true;
                        app.enabled = false;
                        appLock.release();
                    }
                }
                if (dispatch) {
                    ZipManager.getInstance().dispatch(job.callback);
                }
                return;
            }
        }
    }
}
