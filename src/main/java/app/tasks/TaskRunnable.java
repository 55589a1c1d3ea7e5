/*
 * Runs one small job chosen by an integer kind, with the target and payload objects cast to the
 * types that kind needs. The jobs include loading thumbnails, listing entries for a file browser,
 * requesting MediaStore deletes, streaming a text file in chunks, updating views, completing
 * futures and pending results, and starting the ads SDK. Many cases do their work on the current
 * thread and then post a follow-up Runnable through AppHelpers.runOnMainThreadDelayed with a delay
 * of 0. Some of those follow-ups are TaskRunnable instances of another kind: case 10 posts case 11
 * for each chunk it reads, and case 18 posts case 17. Each instance carries exactly one job,
 * because its three fields are final and set only in the constructor.
 */
package app.tasks;

import app.ui.actions.EncodingPickerAction;
import app.ads.AdCallbackHolder;
import app.ads.AdManager;
import adsclient.AdConfig;
import adsclient.AdsSdkManager;
import adsutil.AdLog;
import adsutil.ThreadPools;
import app.transfer2.ReviewInfo;
import app.browser.BitmapSetter;
import app.browser.ActionCallback2;
import app.browser.BrowserState;
import app.browser.FileBrowserController;
import app.browser.LoadResultTask;
import app.browser.TrackActionHandler;
import app.browser.TrackAdapter;
import base.BaseActivity;
import common.ContextRunnable;
import data.DataChunk;
import common.ScopedLock;
import app.net.ConnectivityUtils;
import components.GalleryHostRef;
import components.LazyProvider;
import components.PendingResults;
import app.provider.ProviderSlot;
import concurrent.SettableFuture;
import app.core.BackgroundTask;
import app.core.ByteBuf;
import app.core.ResultCallback;
import executors.ThreadConfig;
import app.files.model.FileEntry;
import app.files.model.PickedFileRecord;
import app.files.model.PickedFilesDbHelper;
import app.files.model.ReceivedFilesDbHelper;
import sync.LatchHolder;
import handlers.CompletionCheck;
import app.handlers.DeferredAction;
import app.handlers.MultiCallback;
import app.handlers.CallbackRunnable;
import inject.ResultHolder;
import app.queue.TaskQueue;
import app.files.source.FileItem;
import app.files.source.MediaFile;
import app.files.source.MediaFile2;
import os.HandlerFactory;
import app.platform.AppHelpers;
import app.transfer3.RecvDialogListener;
import archive.ZipSession;
import app.archive2.EntryCallback;
import app.netsend.SendCallback;
import app.coroutines2.StringUtils;
import transfer.TransferProgress;
import app.util.AppUtils;
import app.log.Logger2;

import android.app.Activity;
import android.app.PendingIntent;
import android.app.job.JobParameters;
import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.graphics.Bitmap;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.os.RemoteException;
import android.os.StrictMode;
import android.provider.MediaStore;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.activity.C_2;
import androidx.activity.h_2;
import androidx.activity.n_2;
import androidx.fragment.app.Q_2;
import androidx.profileinstaller.ProfileInstallerInitializer;

import com.jallatro.filetransferapp.App;
import com.jallatro.filetransferapp.activities.ExplainerActivity;
import com.jallatro.filetransferapp.activities.MainActivity;
import com.jallatro.filetransferapp.activities.PurchaseActivity;
import com.jallatro.filetransferapp.activities.ViewTextActivity;
import com.jallatro.filetransferapp.device_to_device.receive.RecvActivity;
import com.jallatro.filetransferapp.device_to_device.send.SendActivity;
import com.google.android.datatransport.runtime.scheduling.jobscheduling.JobInfoSchedulerService;
import com.google.android.gms.internal.ads.A7;
import com.google.android.gms.internal.ads.E7;
import com.google.android.gms.internal.ads.F3;
import com.google.android.gms.internal.ads.Ja;
import com.google.android.gms.internal.ads.Ql;
import com.google.android.gms.internal.ads.d8;
import com.google.android.gms.internal.ads.df;
import com.google.android.gms.internal.ads.f2_2;
import com.google.android.gms.internal.ads.kd;
import com.google.android.gms.internal.ads.ne;
import com.google.android.gms.internal.ads.yb;

import java.io.File;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Objects;
import java.util.Random;
import java.util.concurrent.Callable;
import java.util.concurrent.Semaphore;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * The kind value picks the job and the two Object fields carry its inputs, so a caller must pair
 * each kind with the types its case casts to, or run throws ClassCastException.
 */
public final class TaskRunnable implements Runnable {
    /**
     * Every value from 0 to 28 has its own case in run; any other value falls into the default
     * case.
     */
    public final int kind;
    /**
     * Usually the object the job acts on, such as a view host, activity or controller; its type
     * depends entirely on kind.
     */
    public final Object target;
    /**
     * Second input for the job, such as a callback, list, view or URI; its type also depends on
     * kind.
     */
    public final Object payload;

    /**
     * The arguments come in the order target, kind, payload, which differs from the field order;
     * swapping them still compiles, since target and payload are both Object.
     */
    public TaskRunnable(final Object target, final int kind, final Object payload) {
        this.kind = kind;
        this.target = target;
        this.payload = payload;
    }

    @Override
    public final void run() {
        // Base thumbnail edge size; case 27 may raise it to 128, and case 26 uses it as its
        // fallback size.
        int thumbnailSize = 64;
        switch (kind) {
            // Kinds without a case of their own hand a FileEntry target to the EntryCallback
            // payload; a null target is skipped, so the callback is not invoked.
            default: {
                final FileEntry fileEntry = (FileEntry) this.target;
                if (fileEntry != null) {
                    ((EntryCallback) this.payload).onEntry(fileEntry);
                }
                return;
            }
            // Deletes a file selection from MainActivity, sending MediaStore-backed files through
            // a system delete request and leaving the rest for the remaining-files dialog.
            case 28: {
                final boolean atLeastAPI30 = AppHelpers.isAtLeastApi30();
                final MultiCallback multiCallback = (MultiCallback) this.target;
                final ZipSession archiveSelection = (ZipSession) this.payload;
                final ResultCallback resultCallback = (ResultCallback) multiCallback.second;
                final MainActivity mainActivity = (MainActivity) multiCallback.first;
                // Below API 30, or with an empty selection, the selection is passed on unchanged
                // and no delete request is built.
                if (!atLeastAPI30 || archiveSelection.files.size() == 0) {
                    AppHelpers.showRemainingFilesDialog(mainActivity, archiveSelection, resultCallback);
                    return;
                }
                // Files known to MediaStore need a user-confirmed delete request
                final ArrayList list = new ArrayList<>();
                // list collects non-directory media files; list2 collects directories and
                // non-media files.
                final ArrayList list2 = new ArrayList<>();
                for (final MediaFile mediaFile : (ArrayList<MediaFile>) archiveSelection.files) {
                    mediaFile.getName();
                    mediaFile.isMedia();
                    if (!mediaFile.isDirectory() && mediaFile.isMedia()) {
                        list.add(mediaFile);
                    } else {
                        list2.add(mediaFile);
                    }
                }
                // From here on the selection holds only files that the request does not cover;
                // media files that end up with no Uri are appended back below.
                archiveSelection.files = new ArrayList<>(list2);
                // list3 and list4 grow together, so the Uri at index i belongs to the file at
                // index i in list4.
                final ArrayList<Uri> list3 = new ArrayList<>();
                final ArrayList list4 = new ArrayList<>();
                for (final MediaFile mediaFile3 : (ArrayList<MediaFile>) list) {
                    if (mediaFile3 instanceof FileEntry) {
                        final FileEntry fileEntry2 = (FileEntry) mediaFile3;
                        Uri mediaUri;
                        // Only tree-document entries on API 29 and later try
                        // MediaStore.getMediaUri; if that throws, the code behaves as if no Uri
                        // were found.
                        if (AppHelpers.isAtLeastApi29() && fileEntry2.treeDocument) {
                            try {
                                mediaUri = MediaStore.getMediaUri(App.instance.getApplicationContext(), fileEntry2.getUri());
                            } catch (Exception ex) {
                                ex.getLocalizedMessage();
                                mediaUri = null;
                            }
                        } else {
                            mediaUri = null;
                        }
                        // When no MediaStore Uri came from the tree, fall back to one built from
                        // the file's path. A null or empty path yields none, and the file stays in
                        // the selection.
                        if (mediaUri == null) {
                            final String filePath = fileEntry2.getFilePath();
                            if (filePath != null && !filePath.equals("")) {
                                mediaUri = com.google.android.gms.internal.play_billing.C_2.I(filePath);
                            }
                        }
                        if (mediaUri != null) {
                            list3.add(mediaUri);
                            list4.add(mediaFile3);
                        } else {
                            archiveSelection.files.add(mediaFile3);
                        }
                    } else {
                        list3.add(mediaFile3.getUri());
                        list4.add(mediaFile3);
                    }
                }
                // With no Uri collected, no request is made and the dialog shows the whole
                // selection.
                if (list3.size() > 0) {
                    // The DeferredAction holds the selection, the files matched to Uris, the
                    // activity and the callback, so the result handler can finish the work once
                    // the user answers.
                    final DeferredAction deferredAction = new DeferredAction(archiveSelection, list4, mainActivity, resultCallback, 5);
                    list3.size();
                    if (AppHelpers.isAtLeastApi30()) {
                        try {
                            // The deferred action is stored in AppHelpers.deferredAction before the
                            // intent is launched, so it is already set when a result for request
                            // code 1000 arrives. If building or launching the request throws, the
                            // action completes with false at once.
                            final PendingIntent deleteRequest = MediaStore.createDeleteRequest(App.instance.getApplicationContext().getContentResolver(), list3);
                            AppHelpers.deferredAction = deferredAction;
                            mainActivity.startIntentSenderForResult(deleteRequest.getIntentSender(), 1000, null, 0, 0, 0, null);
                        }
                        catch (Exception ex2) {
                            ex2.getLocalizedMessage();
                            deferredAction.onResult(false);
                        }
                    }
                    return;
                }
                AppHelpers.showRemainingFilesDialog(mainActivity, archiveSelection, resultCallback);
                return;
            }
            case 27: {
                // The size becomes 128 when shouldDismissPlaceholder returns true, and stays 64
                // otherwise.
                if (AppHelpers.shouldDismissPlaceholder()) {
                    thumbnailSize = 128;
                }
                final MediaFile mediaFile4 = (MediaFile) this.target;
                Bitmap bitmap;
                // FileEntry targets are loaded at the chosen size; any other MediaFile is cast to
                // MediaFile2 and loaded by a helper that takes no size.
                if (mediaFile4 instanceof FileEntry) {
                    bitmap = AppHelpers.loadThumbnail((FileEntry) mediaFile4, thumbnailSize);
                }
                else {
                    bitmap = helpers.AppUtils.loadFileThumbnail((MediaFile2) mediaFile4);
                }
                // The bitmap is set on the ImageView on the main thread; when loading gives null,
                // the view is left as it was.
                if (bitmap != null) {
                    AppHelpers.runOnMainThreadDelayed(0, new BitmapSetter((ImageView) this.payload, bitmap, 1));
                }
                return;
            }
            case 26: {
                // Same size rule as case 27, except that the target must be a FileEntry.
                final int size = AppHelpers.shouldDismissPlaceholder() ? 128 : thumbnailSize;
                final Bitmap loadThumbnail = AppHelpers.loadThumbnail((FileEntry) this.target, size);
                if (loadThumbnail != null) {
                    AppHelpers.runOnMainThreadDelayed(0, new BitmapSetter((ImageView) this.payload, loadThumbnail, 0));
                }
                return;
            }
            case 25: {
                // Builds the entry list for the directory in taskQueue.first, compares it with
                // what the controller already shows, and posts both to the main thread.
                final FileBrowserController fileBrowserController = (FileBrowserController) this.target;
                fileBrowserController.getClass();
                final TaskQueue taskQueue = (TaskQueue) this.payload;
                ArrayList list5;
                // The Logger2 in taskQueue.third chooses one of three sources: legacy, modern, or
                // any other value.
                if (((Logger2) taskQueue.third).isLegacy()) {
                    final boolean versionLessThan = ConnectivityUtils.versionLessThan(new Logger2(1, 10));
                    new ArrayList<>();
                    // The MultiCallback fills this HashSet while the audio query runs, so
                    // duplicate entries collapse into one before the list is made.
                    final HashSet set = new HashSet<>();
                    final AtomicInteger atomicInteger = new AtomicInteger();
                    atomicInteger.set(0);
                    AppUtils.queryAudioFiles(new MultiCallback(set, 22, atomicInteger), null, null);
                    list5 = new ArrayList<>(set);
                    // Extra entries are merged in only when versionLessThan is false for version
                    // (1, 10).
                    if (!versionLessThan) {
                        AppUtils.addMissingEntries(list5, Q_2.y().z());
                    }
                }
                else if (((Logger2) taskQueue.third).isModern()) {
                    final boolean versionLessThan2 = ConnectivityUtils.versionLessThan(Logger2.current());
                    list5 = new ArrayList<>();
                    if (!versionLessThan2 && taskQueue.second) {
                        // Below API 30 this branch leaves list5 empty, although root and picked
                        // files may still be added below.
                        if (AppHelpers.isAtLeastApi30()) {
                            list5 = new ArrayList<>();
                            final HashSet set2 = new HashSet<>();
                            final Uri filesContentUri = utils.AppUtils.getFilesContentUri();
                            final Context applicationContext2 = App.instance.getApplicationContext();
                            final F3 columns = F3.a();
                            Objects.toString(filesContentUri);
                            Cursor query = null;
                            try {
                                final ContentResolver contentResolver = applicationContext2.getContentResolver();
                                final String[] projection = columns.b();
                                // A failing query leaves query null, and the scan is skipped.
                                query = contentResolver.query(filesContentUri, projection, null, null, null);
                            }
                            catch (Exception ex6) {
                                ex6.getLocalizedMessage();
                            }
                            if (query != null) {
                                try {
                                    final int columnIndexOrThrow = query.getColumnIndexOrThrow((String) columns.a);
                                    final int columnIndexOrThrow2 = query.getColumnIndexOrThrow((String) columns.b);
                                    final int columnIndexOrThrow3 = query.getColumnIndexOrThrow((String) columns.g_2);
                                    final int columnIndexOrThrow4 = query.getColumnIndexOrThrow((String) columns.c);
                                    final int columnIndexOrThrow5 = query.getColumnIndexOrThrow((String) columns.j);
                                    // Each row becomes a FileEntry whose Uri is the row id
                                    // appended to the files content Uri; a row that throws is
                                    // skipped and the loop goes on with the next one.
                                    while (query.moveToNext()) {
                                        try {
                                            final long long1 = query.getLong(columnIndexOrThrow);
                                            final String string = query.getString(columnIndexOrThrow2);
                                            final long long2 = query.getLong(columnIndexOrThrow3);
                                            final long long3 = query.getLong(columnIndexOrThrow4);
                                            final Uri withAppendedId = ContentUris.withAppendedId(filesContentUri, long1);
                                            final String string2 = query.getString(columnIndexOrThrow5);
                                            final FileEntry fileEntry3 = new FileEntry(withAppendedId, string, string2, long2);
                                            fileEntry3.modifiedTime = long3;
                                            fileEntry3.sortMode = Logger2.current();
                                            set2.add(fileEntry3);
                                        }
                                        catch (Exception ex3) {
                                            ex3.getLocalizedMessage();
                                        }
                                    }
                                }
                                catch (Exception ex7) {
                                    ex7.getLocalizedMessage();
                                }
                            }
                            // The cursor is closed after the whole scan, including when reading
                            // the column indexes threw.
                            if (query != null) {
                                query.close();
                            }
                            list5.addAll(set2);
                        }
                    }
                    else {
                        list5 = ((FileEntry) taskQueue.first).getChildren(false);
                    }
                    // The root entry is added only when it has at least one child, so an empty
                    // root never shows up in the list.
                    if (taskQueue.second) {
                        final FileEntry root = FileEntry.createRoot();
                        if (root.getChildren(false).size() > 0) {
                            list5.add(root);
                        }
                    }
                    // Records from PickedFilesDbHelper are converted to FileEntry and merged with
                    // addMissingEntries, which runs under the same condition as the scan above.
                    if (!versionLessThan2 && taskQueue.second) {
                        final Q_2 y2 = Q_2.y();
                        final String separator = File.separator;
                        final PickedFilesDbHelper pickedFilesDbHelper = (PickedFilesDbHelper) y2.s;
                        pickedFilesDbHelper.getClass();
                        final ArrayList list10 = new ArrayList<>();
                        for (final PickedFileRecord record : (ArrayList<PickedFileRecord>) pickedFilesDbHelper.queryRecords(null, null)) {
                            list10.add(PickedFilesDbHelper.toFileEntry(record));
                        }
                        AppUtils.addMissingEntries(list5, list10);
                    }
                }
                else {
                    new ArrayList<>();
                    // Neither legacy nor modern: with taskQueue.second set, the list is gathered
                    // from fixed folders, the root entry and the ReceivedFiles table instead of
                    // one directory.
                    if (taskQueue.second) {
                        list5 = new ArrayList<>();
                        final FileEntry fileEntry5 = new FileEntry(AppUtils.joinPath(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES).getAbsolutePath(), "File Transfer App"));
                        final FileEntry fileEntry6 = new FileEntry(AppUtils.joinPath(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_MUSIC).getAbsolutePath(), "File Transfer App"));
                        // The two download entries both come from getDownloadDirectory; the second
                        // uses a df instance with t set to true.
                        final FileEntry fileEntry7 = new FileEntry(utils.AppUtils.getDownloadDirectory(df.d()));
                        final df d = df.d();
                        d.t = true;
                        final FileEntry fileEntry8 = new FileEntry(utils.AppUtils.getDownloadDirectory(d));
                        list5.addAll(fileEntry5.getChildren(false));
                        list5.addAll(fileEntry6.getChildren(false));
                        list5.addAll(fileEntry7.getChildren(false));
                        list5.addAll(fileEntry8.getChildren(false));
                        final FileEntry root2 = FileEntry.createRoot();
                        if (root2.getChildren(false).size() > 0) {
                            list5.add(root2);
                        }
                        final SQLiteOpenHelper receivedFilesDbHelper = (ReceivedFilesDbHelper) DataChunk.getInstance().database;
                        receivedFilesDbHelper.getClass();
                        final ArrayList list14 = new ArrayList<>();
                        final SQLiteDatabase readableDatabase = receivedFilesDbHelper.getReadableDatabase();
                        final String[] projection = { "uri", "location", "name", "isDir" };
                        Cursor cursor = null;
                        try {
                            cursor = readableDatabase.query("ReceivedFiles", projection, null, null, null, null, null);
                            if (cursor != null) {
                                while (cursor.moveToNext()) {
                                    final String name = cursor.getString(cursor.getColumnIndexOrThrow("name"));
                                    final String location = cursor.getString(cursor.getColumnIndexOrThrow("location"));
                                    final boolean isDir = cursor.getInt(cursor.getColumnIndexOrThrow("isDir")) == 1;
                                    // The full path is external storage, then location, then name;
                                    // on API 29 and later the display path is only the location.
                                    final String joinPath = AppUtils.joinPath(AppUtils.getExternalStoragePath(), AppUtils.joinPath(location, name));
                                    final String displayPath = AppHelpers.isAtLeastApi29() ? location : joinPath;
                                    final File file = new File(joinPath);
                                    file.canRead();
                                    file.exists();
                                    FileEntry fileEntry;
                                    boolean valid;
                                    // A record is kept only if its path exists and can be read. A
                                    // directory record also needs FileEntry to report a directory,
                                    // and a file record needs the path not to be a directory on
                                    // disk.
                                    if (file.exists() && file.canRead()) {
                                        if (isDir) {
                                            fileEntry = new FileEntry(joinPath);
                                            valid = fileEntry.directory;
                                        } else {
                                            final String uriString = cursor.getString(cursor.getColumnIndexOrThrow("uri"));
                                            Uri parse;
                                            // An empty uri column gives a path-based FileEntry; a
                                            // stored Uri is used only on API 30 and later.
                                            if (!uriString.equals("")) {
                                                parse = Uri.parse(uriString);
                                            } else {
                                                parse = null;
                                            }
                                            if (parse != null && AppHelpers.isAtLeastApi30()) {
                                                fileEntry = new FileEntry(parse, name, displayPath, file.length());
                                            } else {
                                                fileEntry = new FileEntry(joinPath);
                                            }
                                            fileEntry.directory = false;
                                            valid = !file.isDirectory();
                                        }
                                    } else {
                                        fileEntry = null;
                                        valid = false;
                                    }
                                    if (valid && fileEntry != null) {
                                        list14.add(fileEntry);
                                        continue;
                                    }
                                    // Drop the record of a received file that is gone or unreadable
                                    final String[] whereArgs = { location, name };
                                    try {
                                        readableDatabase.delete("ReceivedFiles", "location = ? AND name = ?", whereArgs);
                                    } catch (Exception ex8) {
                                        ex8.getLocalizedMessage();
                                    }
                                }
                            }
                        }
                        catch (Exception ex5) {
                            ex5.getLocalizedMessage();
                        }
                        // The cursor is closed after the loop, even when the query or a row
                        // throws.
                        if (cursor != null) {
                            cursor.close();
                        }
                        list5.addAll(list14);
                    }
                    else {
                        list5 = ((FileEntry) taskQueue.first).getChildren(false);
                    }
                }
                list5.size();
                final String path = ((FileEntry) taskQueue.first).path;
                // The list is sorted by FileEntry's natural order before the comparison below.
                Collections.sort(list5);
                list5.size();
                final BrowserState state = fileBrowserController.state;
                state.items.size();
                final String path2 = ((FileEntry) taskQueue.first).path;
                final List items = state.items;
                boolean b3;
                // b3 is true only if both lists have the same size and every shown item appears in
                // the new list. For example, shown [a, b] and new [b, a] gives a union of {a, b},
                // size 2, which equals the new set's size, so b3 is true. New [a, c] gives a union
                // of size 3, so b3 is false.
                if (items.size() == list5.size()) {
                    final HashSet set3 = new HashSet<>(items);
                    final HashSet set4 = new HashSet<>(list5);
                    set3.addAll(set4);
                    b3 = set3.size() == set4.size();
                } else {
                    b3 = false;
                }
                // LoadResultTask receives the controller, the request, the unchanged flag and the
                // sorted list on the main thread.
                AppHelpers.runOnMainThreadDelayed(0, new LoadResultTask(fileBrowserController, taskQueue, b3, list5));
                return;
            }
            case 24: {
                final FileBrowserController controller = (FileBrowserController) this.target;
                controller.getClass();
                final String title = AppHelpers.getAppString(2131821193);
                final String message = AppHelpers.getAppString(2131821192);
                // Shows a dialog whose title and message come from string resources;
                // ActionCallback2 holds the controller and the payload list for when the dialog is
                // answered.
                final ActionCallback2 browserAction = new ActionCallback2(controller, (ArrayList) this.payload, 3);
                AppHelpers.showImageDialog(controller.activity, title, message, null, browserAction);
                return;
            }
            case 23: {
                // Replaces the adapter's track list with the payload list and refreshes every row.
                final TrackAdapter u = (TrackAdapter) ((kd) this.target).u;
                u.tracks = (ArrayList) this.payload;
                u.notifyDataSetChanged();
                return;
            }
            case 22: {
                ((TrackActionHandler) this.target).onUriReady((Uri) this.payload);
                return;
            }
            case 21: {
                ((TextView) this.target).setText((String) this.payload);
                return;
            }
            case 20: {
                ((ProfileInstallerInitializer) this.target).getClass();
                // Both branches post to the main looper; API 28 and later get the handler from
                // HandlerFactory.createAsync.
                final Handler handler = (Build.VERSION.SDK_INT >= 28) ? HandlerFactory.createAsync(Looper.getMainLooper()) : new Handler(Looper.getMainLooper());
                // Math.max(1000, 1) is 1000, so the random part ranges from 0 to 999 ms and the
                // ContextRunnable runs 5000 to 5999 ms after this point.
                final int delay = new Random().nextInt(Math.max(1000, 1));
                handler.postDelayed(new ContextRunnable((Context) this.payload, 1), delay + 5000);
                return;
            }
            case 19: {
                final DataChunk dataChunk = (DataChunk) this.target;
                final HashSet<MediaFile2> mediaFiles = new HashSet<>();
                final HashSet<MediaFile2> mediaFilesDir = new HashSet<>();
                final Semaphore semaphore = new Semaphore(1);
                final AtomicInteger atomicInteger2 = new AtomicInteger();
                atomicInteger2.set(0);
                // The DeferredAction fills mediaFiles and mediaFilesDir while the album is loaded,
                // using the semaphore and counter passed with them.
                final DeferredAction deferredAction2 = new DeferredAction(semaphore, mediaFiles, mediaFilesDir, atomicInteger2, 3);
                final FileItem fileItem = (FileItem) this.payload;
                helpers.AppUtils.loadAlbumContents(fileItem, deferredAction2);
                // The copy is taken as soon as loadAlbumContents returns, so only entries added to
                // the sets by then appear in the result.
                final ArrayList<MediaFile2> albumFiles = new ArrayList<>(mediaFiles);
                // Add each entry unless one with the same value is already listed
            outer:
                for (final MediaFile2 dirFile : mediaFilesDir) {
                    final String path = dirFile.getFilePath();
                    // Directory entries with a null path skip the duplicate check, so all of them
                    // are added.
                    if (path == null) {
                        albumFiles.add(dirFile);
                        continue;
                    }
                    // This loop also checks entries added earlier in the same pass. Of two
                    // directory entries with the same path, only the first is kept.
                    for (final MediaFile2 listed : albumFiles) {
                        final String listedPath = listed.getFilePath();
                        if (listedPath != null && listedPath.equals(path)) {
                            continue outer;
                        }
                    }
                    albumFiles.add(dirFile);
                }
                albumFiles.size();
                // The merged list goes to the main thread, together with the DataChunk and the
                // album item, in a BackgroundTask.
                AppHelpers.runOnMainThreadDelayed(0, new BackgroundTask(dataChunk, albumFiles, fileItem, 6));
                return;
            }
            case 18: {
                // Nothing is posted when no host reference is set.
                final GalleryHostRef galleryHostRef = (GalleryHostRef) ((Q_2) this.target).s;
                if (galleryHostRef != null) {
                    final app.views.GalleryViews host = galleryHostRef.host;
                    host.getClass();
                    // The view update runs as case 17 on the main thread, where the host's adapter
                    // can be changed.
                    AppHelpers.runOnMainThreadDelayed(0, new TaskRunnable(host, 17, (ArrayList) this.payload));
                }
                return;
            }
            case 17: {
                final app.views.GalleryViews host2 = (app.views.GalleryViews) this.target;
                // Stores the new item list, clears the loading flag and notifies its observers,
                // then refreshes the adapter so every row is redrawn.
                host2.selection.items = (ArrayList) this.payload;
                final app.core2.LoaderState loader = host2.loaderState;
                loader.loading = false;
                loader.notifyChanged(null);
                host2.adapter.notifyDataSetChanged();
                return;
            }
            case 16: {
                final Runnable runnable = (Runnable) this.payload;
                final ScopedLock scopedLock = (ScopedLock) this.target;
                scopedLock.getClass();
                // The lock is released in finally, so it is freed even if the runnable throws; the
                // exception still propagates.
                try {
                    runnable.run();
                } finally {
                    scopedLock.release();
                }
                return;
            }
            case 15: {
                final n_2 activity = (n_2) this.target;
                final C_2 c2 = (C_2) this.payload;
                final int k = n_2.K;
                final h_2 observer = new h_2(c2, activity);
                activity.s.a(observer);
                return;
            }
            case 14: {
                final f2_2 adsHolder = SendActivity.sharedAdsHolder;
                final SendActivity sendActivity = (SendActivity) this.target;
                sendActivity.getClass();
                final TransferProgress transferProgress = (TransferProgress) this.payload;
                // The progress is marked stopped and its observers are notified before the sending
                // flag is cleared and device discovery starts again.
                transferProgress.running = false;
                transferProgress.notifyChanged();
                sendActivity.sending = false;
                sendActivity.startDiscovery();
                return;
            }
            case 13: {
                final int serviceState = JobInfoSchedulerService.s;
                ((JobInfoSchedulerService) this.target).jobFinished((JobParameters) this.payload, false);
                return;
            }
            case 12: {
                initAdSdk();
                return;
            }
            case 11: {
                ((ViewTextActivity) this.target).textView.append((String) this.payload);
                return;
            }
            case 10: {
                final FileEntry textFile = (FileEntry) this.target;
                final EncodingPickerAction encodingPickerAction = (EncodingPickerAction) this.payload;
                // The try-with-resources closes the stream. Any exception, including one raised
                // while opening, ends the reading and is dropped.
                try (final InputStream inputStream = textFile.openInputStream()) {
                    // Reads up to 1048576 bytes at a time, so a 2.5 MiB file takes at least three
                    // reads, each posted as its own case 11 update.
                    final byte[] bytes = new byte[1048576];
                    while (true) {
                        final int read = inputStream.read(bytes, 0, 1048576);
                        if (read <= 0) {
                            break;
                        }
                        final ViewTextActivity activity = encodingPickerAction.target;
                        activity.getClass();
                        // The charset is looked up again for every chunk, so changing charsetIndex
                        // while reading affects only the chunks that follow.
                        final String text = new ByteBuf(read, bytes).decode(activity.charsets[activity.charsetIndex]);
                        AppHelpers.runOnMainThreadDelayed(0, new TaskRunnable(activity, 11, text));
                    }
                }
                catch (Exception ex10) {}
                return;
            }
            case 9: {
                final PurchaseActivity purchaseActivity = (PurchaseActivity) this.target;
                final ReviewInfo reviewInfo = (ReviewInfo) this.payload;
                // A null ReviewInfo means the details could not be fetched: the failure is logged,
                // the progress bar is hidden with GONE and the notice is shown with VISIBLE.
                if (reviewInfo == null) {
                    final int initialValue = PurchaseActivity.DEFAULT_STATE;
                    purchaseActivity.getClass();
                    AppUtils.logEvent("IAP_FailedToFetchPurchaseDetails1");
                    purchaseActivity.progressBar.setVisibility(8);
                    purchaseActivity.noPurchaseNotice.setVisibility(0);
                }
                else {
                    final TextView titleView = purchaseActivity.titleText;
                    final String string6 = StringUtils.concat(new StringBuilder(), reviewInfo.title, "");
                    // The title is cut at the first "(", so "Pro (x)" shows "Pro ". A "(" at index
                    // 0 keeps the whole string.
                    final int index = string6.indexOf("(");
                    titleView.setText(index > 0 ? string6.substring(0, index) : string6);
                    purchaseActivity.subtitleText.setText(reviewInfo.subtitle);
                    purchaseActivity.purchaseInfoText.setText(purchaseActivity.getString(2131821077) + ": " + reviewInfo.price);
                    purchaseActivity.loadingLayout.setVisibility(8);
                    purchaseActivity.contentLayout.setVisibility(0);
                    AppUtils.logEvent("IAP_PurchaseDetailsShown");
                }
                return;
            }
            case 8: {
                final CompletionCheck completionCheck = (CompletionCheck) this.target;
                // Polls isDone every 100 ms and blocks this thread until it returns true. There is
                // no timeout, and an interrupted sleep is ignored.
                while (!completionCheck.isDone()) {
                    try {
                        Thread.sleep(100L);
                    }
                    catch (Exception ex5) {}
                }
                AppHelpers.runOnMainThreadDelayed(0, new CallbackRunnable((ResultCallback) this.payload, 0));
                return;
            }
            case 7: {
                final Activity activity = (BaseActivity) this.target;
                final Intent intent = new Intent(activity, ExplainerActivity.class);
                intent.putExtra("title", AppHelpers.getAppString(2131820996));
                intent.putExtra("msg", (String) this.payload);
                // Opens the explainer screen with a title from a string resource and the payload
                // as the message; the result comes back with request code 10000.
                activity.startActivityForResult(intent, 10000);
                return;
            }
            case 6: {
                helpers.AppUtils.showSendHelp((SendActivity) this.target, (SendCallback) this.payload);
                return;
            }
            case 5: {
                helpers.AppUtils.showReceiveHelp((RecvActivity) this.target, (RecvDialogListener) this.payload);
                return;
            }
            case 4: {
                final Callable callable = (Callable) this.target;
                final SettableFuture future = (SettableFuture) ((LatchHolder) this.payload).future;
                try {
                    // The future gets either the callable's value or its exception; only Exception
                    // is caught, so an Error propagates without completing the future.
                    future.set(callable.call());
                } catch (Exception ex2) {
                    future.setException(ex2);
                }
                return;
            }
            case 3: {
                final ThreadConfig threadConfig = (ThreadConfig) this.target;
                // The priority and the optional StrictMode policy are set on the current thread
                // before the payload runs, and they stay in effect on that thread afterwards.
                android.os.Process.setThreadPriority(threadConfig.priority);
                final StrictMode.ThreadPolicy policy = threadConfig.policy;
                if (policy != null) {
                    StrictMode.setThreadPolicy(policy);
                }
                ((Runnable) this.payload).run();
                return;
            }
            case 2: {
                deliverResult();
                return;
            }
            case 1: {
                final LazyProvider lazyProvider = (LazyProvider) this.target;
                final ResultHolder resultHolder2 = (ResultHolder) this.payload;
                // A second call throws before any state changes; the first call swaps the slot out
                // and stores the value under the provider's lock.
                if (lazyProvider.value != LazyProvider.UNSET) {
                    throw new IllegalStateException("provide() can be called only once.");
                }
                ProviderSlot slot;
                synchronized (lazyProvider) {
                    slot = lazyProvider.slot;
                    lazyProvider.slot = null;
                    lazyProvider.value = resultHolder2;
                }
                slot.getClass();
                return;
            }
            case 0: {
                ((TypefaceCallback) this.target).onTypefaceLoaded((Typeface) this.payload);
                return;
            }
        }
    }

    /**
     * Delivers one result to a PendingResults: it is queued while resolved is null, and otherwise
     * its value is fetched and added to resolved.
     */
    private final void deliverResult() {
        final PendingResults pendingResults = (PendingResults) this.target;
        final ResultHolder resultHolder = (ResultHolder) this.payload;
        // The lock makes the null check and the add one step, so no holder can be queued after the
        // pending list has been resolved. Note that get runs while the lock is held.
        synchronized (pendingResults) {
            if (pendingResults.resolved == null) {
                pendingResults.waiting.add(resultHolder);
            } else {
                pendingResults.resolved.add(resultHolder.get());
            }
        }
    }


    /**
     * Starts the ads SDK once for the whole process: callers that arrive during initialization are
     * queued, and callers that arrive after it finishes are completed at once.
     */
    private final void initAdSdk() {
        final BaseActivity baseActivity = (BaseActivity) this.target;
        final MultiCallback multiCallback = (MultiCallback) this.payload;
        final AdCallbackHolder adCallbackHolder = new AdCallbackHolder(multiCallback);
        final AdsSdkManager instance = AdsSdkManager.getInstance();
        synchronized (instance.initLock) {
            // While initialization is running, the callback is only queued and this call returns.
            if (instance.initializing) {
                instance.pendingCallbacks.add(adCallbackHolder);
                return;
            }
            // When initialization has already finished, the setup preference is stored, the event
            // is logged and a task runs on the UI thread of the activity held in
            // multiCallback.second; no new initialization starts.
            if (instance.initialized) {
                instance.finishInit();
                AppUtils.putBooleanPref("ads_sdk_is_setup", true);
                AppUtils.logEvent("initAdSDK_finish");
                ((AdManager) multiCallback.first).activity.getClass();
                final Activity activity = (BaseActivity) multiCallback.second;
                activity.runOnUiThread(new app.files.saf.TaskRunnable(activity, 3));
                return;
            }
            // The flag is set and the first callback queued inside initLock, so a concurrent
            // caller sees initializing and queues rather than starting a second run.
            instance.initializing = true;
            instance.pendingCallbacks.add(adCallbackHolder);
        }
        if (baseActivity == null) {
            throw new IllegalArgumentException("Context cannot be null.");
        }
        synchronized (instance.settingsLock) {
            try {
                if (false) {
                    throw (RemoteException) null;
                }
                // Connects and sets up the setting manager while settingsLock is held; a
                // RemoteException is logged and the code goes on to choose a thread below.
                instance.connect(baseActivity);
                instance.settingManager.registerListener(new Ql(instance, 1));
                instance.settingManager.setAdapterCreator(new Ja());
                instance.settings.getClass();
                instance.settings.getClass();
            }
            catch (RemoteException ex) {
                AdLog.error("MobileAdsSettingManager initialization failed", ex);
            }
            E7.a(baseActivity);
            final A7 flag = E7.S9;
            // Two flag values from d8, each paired with the same config flag, choose the
            // background pool, the foreground pool, or the calling thread.
            if ((Boolean) d8.a.t() && (Boolean) AdConfig.instance.flags.a(flag)) {
                AdLog.debug("Initializing on bg thread");
                ThreadPools.background.execute(new yb(instance, baseActivity, 26, false));
            } else if ((Boolean) d8.b.t() && (Boolean) AdConfig.instance.flags.a(flag)) {
                ThreadPools.foreground.execute(new ne(instance, 24, baseActivity));
            } else {
                AdLog.debug("Initializing on calling thread");
                // When neither pair is true, initSdk runs synchronously on the calling thread
                // while settingsLock is still held.
                instance.initSdk(baseActivity);
            }
        }
    }

}
