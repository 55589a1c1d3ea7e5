/*
 * Serves many small callback types at once by holding two objects and a mode, and each interface
 * method casts the pair to the types its mode expects. It loads stored events with their metadata
 * from SQLite, deletes events, records dropped counts and builds components inside trace sections.
 * It also filters media files, forwards progress and path choices, makes folders, and drives
 * dialogs and background tasks after a yes or no result. Several branches hand work to the main
 * thread or a background thread, and one swaps shared gallery state under a semaphore.
 */
package app.handlers;

import app.core.ResultCallback;
import app.core.ForwardingCallback;

import app.transfer2.FileUploader;
import app.transfer2.MediaInfo;

import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.graphics.Bitmap;
import android.os.Environment;
import android.os.Trace;
import android.widget.TextView;

import androidx.fragment.app.Q_2;

import com.jallatro.filetransferapp.activities.MainActivity;
import com.google.android.gms.internal.ads.tn;

import app.core2.CompositeTask;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.ListIterator;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.Semaphore;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.atomic.AtomicLong;
import java.util.concurrent.atomic.AtomicReference;

import app.actions.ActionCallback;
import base.BaseActivity;
import app.browser.FileBrowserController;
import app.browser.BrowserState;
import app.browser.PathCallback;
import app.di.ComponentContainer;
import app.tasks2.DispatchTask;
import app.files.model.FileEntry;
import app.files.model.PickedFilesDbHelper;
import app.input.NameCallback;
import app.files.source.MediaFile;
import app.files.source.MediaFile2;
import app.files.source.MediaFilter;
import app.menu.SortOptionListener;
import app.ui.holder.TypedArrayWrapper;
import metrics.DropReason;
import app.permissions.PermissionHelper;
import app.persistence.EventMetadata;
import store.EventStore;
import store.PersistedEvent;
import store.StoreConfig;
import store.Transformer;
import app.priority.Priority;
import app.provider.Component;
import app.provider.ComponentFactory;
import app.ui.actions.DeferredTask;
import app.scheduling.EventUploader;
import app.scroll.ScrollHelper;
import progress.SharedState;
import app.sync.SyncBlock;
import app.transfer3.TransferState;
import app.events.EventContext;
import app.dialog.ProcessingSession;
import app.util.AppUtils;
import app.platform.AppHelpers;
import app.gallery.GalleryController;
import app.gallery.ActionHandler;
import app.versions.VersionInfo;
import app.versions.VersionSource;
import app.ui2.VisibilityTarget;

import archive.ZipSession;
import app.archive2.EntryCallback;
import app.progress.LoadListener;

import app.log.Logger2;

public final class MultiCallback implements LayoutCondition, SyncBlock, Transformer, ComponentFactory, ActionCallback, MediaFilter, PathCallback, NameCallback, ResultCallback, LoadListener {
    public final Object first;
    public final Object second;
    /**
     * Chooses the branch in the methods that switch on it; methods without a switch ignore it.
     */
    public final int mode;



    public MultiCallback(Object obj, int i, Object obj2) {
        this.mode = i;
        this.first = obj;
        this.second = obj2;
    }

    @Override
    public boolean isSatisfied() {
        // True only once both views have a positive width. For example, widths 0 and 320 give
        // false.
        return ((VisibilityTarget) this.first).getWidth() > 0 && ((VisibilityTarget) this.second).getWidth() > 0;
    }


    @Override
    public Object apply(Object obj) {
        SQLiteDatabase sQLiteDatabase = (SQLiteDatabase) obj;
        EventStore eventStore = (EventStore) this.first;
        StoreConfig config = eventStore.config;
        int batchSize = config.maxBatchSize;
        EventContext transportContext = (EventContext) this.second;
        // Starts with events of the context's own priority, up to the configured batch size.
        ArrayList arrayList = eventStore.loadEvents(sQLiteDatabase, transportContext, batchSize);
        // Other priorities fill any space left. With a batch size of 100 and 60 events already
        // loaded, the next priority may add up to 40, and the loop stops once the list is full.
        for (Priority priority : Priority.values()) {
            if (priority != transportContext.priority) {
                int size = arrayList.size();
                int remaining = config.maxBatchSize - size;
                if (remaining <= 0) {
                    break;
                }
                // The query context for another priority keeps the backend name and extras of the
                // original and changes only the priority.
                events.DestinationBuilder builder = EventContext.builder();
                builder.setBackendName(transportContext.backendName);
                if (priority == null) {
                    throw new NullPointerException("Null priority");
                }
                builder.priority = priority;
                builder.extras = transportContext.extras;
                arrayList.addAll(eventStore.loadEvents(sQLiteDatabase, builder.build(), remaining));

            }
        }
        HashMap hashMap = new HashMap();
        // Builds a WHERE clause listing every loaded event id, with a comma between ids but none
        // after the last. For example, ids 4, 7 and 9 give event_id IN (4,7,9).
        StringBuilder sb = new StringBuilder("event_id IN (");
        for (int i3 = 0; i3 < arrayList.size(); i3++) {
            sb.append(((PersistedEvent) arrayList.get(i3)).id);
            if (i3 < arrayList.size() - 1) {
                sb.append(',');
            }
        }
        sb.append(')');
        Cursor query = sQLiteDatabase.query("event_metadata", new String[]{"event_id", "name", "value"}, sb.toString(), null, null, null, null);
        try {
            // Groups metadata rows by event id. The first row for an id creates its set, and later
            // rows with that id join it.
            while (query.moveToNext()) {
                long j = query.getLong(0);
                Set set = (Set) hashMap.get(j);
                if (set == null) {
                    set = new HashSet();
                    hashMap.put(j, set);
                }
                set.add(new EventMetadata(query.getString(1), query.getString(2)));
            }
        } finally {
            // The cursor is closed even if reading a row throws.
            query.close();
        }
        // A ListIterator lets each event that has metadata be replaced in place, so the list order
        // is kept.
        ListIterator listIterator = arrayList.listIterator();
        while (listIterator.hasNext()) {
            PersistedEvent storedEvent = (PersistedEvent) listIterator.next();
            if (hashMap.containsKey(storedEvent.id)) {
                builders.LogEventBuilder eventBuilder = storedEvent.event.toBuilder();
                long j2 = storedEvent.id;
                for (EventMetadata metadata : (Set<EventMetadata>) hashMap.get(j2)) {
                    eventBuilder.addMetadata(metadata.name, metadata.value);
                }
                // The rebuilt event keeps the stored id and context and adds every name and value
                // pair found for it. Events without metadata stay as loaded.
                listIterator.set(new PersistedEvent(j2, storedEvent.context, eventBuilder.build()));
            }
        }
        return arrayList;
    }

    @Override
    public void onName(String str) {
        String relativePath = ((BrowserState) this.first).getDisplayPath();
        // The new folder sits under the external storage root at the browser's display path, with
        // the given name as its last part.
        String path = AppUtils.joinPath(AppUtils.joinPath(Environment.getExternalStorageDirectory().getAbsolutePath(), relativePath), str);
        // mkdirs also creates any missing parent folders. Its boolean result is not checked, so
        // the callback below is always told true.
        new File(path).mkdirs();
        ((ResultCallback) this.second).onResult(true);
    }

    @Override
    public void onAction() {
        switch (this.mode) {
            case 8:

                GalleryController galleryController = (GalleryController) this.first;
                galleryController.getClass();
                AppUtils.logEvent("Assets_sort");
                ActionHandler actionHandler = new ActionHandler(galleryController, 1);
                AppUtils.logEvent("showSortMenuForAssets");
                TypedArrayWrapper typedArrayWrapper = new TypedArrayWrapper((MainActivity) galleryController.idColumn);
                // Each of the four menu options passes a fixed index from 0 to 3 to the same
                // ActionHandler, which applies the chosen sort.
                typedArrayWrapper.addOption(2131820629, null, new SortOptionListener(actionHandler, 0));
                typedArrayWrapper.addOption(2131820637, null, new SortOptionListener(actionHandler, 1));
                typedArrayWrapper.addOption(2131820628, null, new SortOptionListener(actionHandler, 2));
                typedArrayWrapper.addOption(2131820636, null, new SortOptionListener(actionHandler, 3));
                typedArrayWrapper.showDialog();
                return;
            case 21:
                ((FileBrowserController) this.first).refresh(false);
                return;
            default:
                // Removes each listed media file's URI row from the PickedFiles table, one file at
                // a time.
                Q_2 pickedFiles = Q_2.y();
                pickedFiles.getClass();
                Iterator it = ((List) this.first).iterator();
                while (it.hasNext()) {
                    String[] whereArgs = new String[1];
                    MediaFile mediaFile = (MediaFile) it.next();
                    SQLiteOpenHelper helper = (PickedFilesDbHelper) pickedFiles.s;
                    helper.getClass();
                    whereArgs[0] = mediaFile.getUri().toString();
                    // A failed delete is caught, so the remaining files are still tried.
                    try {
                        helper.getWritableDatabase().delete("PickedFiles", "uri = ?", whereArgs);
                    } catch (Exception e) {
                        e.getLocalizedMessage();
                    }
                }
                ((ResultCallback) this.second).onResult(true);
                return;
        }
    }


    @Override
    public Object execute() {
        switch (this.mode) {
            case 3:
                EventStore eventStore = (EventStore) ((EventUploader) this.first).eventStore;
                eventStore.getClass();
                Iterable iterable = (Iterable) this.second;
                // Skips the statement when there are no ids, so no empty IN list is executed.
                if (iterable.iterator().hasNext()) {
                    // Deletes every event whose _id is among the given ids in one statement.
                    eventStore.getDatabase().compileStatement("DELETE FROM events WHERE _id in " + EventStore.toIdList(iterable)).execute();
                    return null;
                }
                return null;
            default:

                EventUploader uploader = (EventUploader) this.first;
                uploader.getClass();
                // Each entry pairs a string key with an Integer count. Every count is recorded as
                // dropped under its key with the same reason.
                for (Map.Entry entry : (Set<Map.Entry>) ((HashMap) this.second).entrySet()) {
                    long count = ((Integer) entry.getValue()).intValue();
                    DropReason reason = DropReason.INVALID_PAYLOD;
                    String str = (String) entry.getKey();
                    ((EventStore) uploader.metricsStore).recordDropped(count, reason, str);
                }
                return null;
        }
    }

    @Override
    public boolean accept(MediaFile mediaFile) {
        switch (this.mode) {
            case 9:

                MediaFile2 mediaFile2 = (MediaFile2) mediaFile;
                // Keeps the thumbnail of the most recently modified file. For example, with a
                // stored date of 1000, a file dated 1200 replaces both the bitmap and the date,
                // while one dated 900 does not.
                Bitmap bitmap = helpers.AppUtils.loadFileThumbnail(mediaFile2);
                // Returns false once a thumbnail loads, whether or not it replaced the stored one,
                // and true when the file had no thumbnail.
                if (bitmap != null) {
                    AtomicReference atomicReference = (AtomicReference) this.first;
                    if (atomicReference.get() == null || mediaFile2.dateModified > ((AtomicLong) this.second).get()) {
                        atomicReference.set(bitmap);
                        ((AtomicLong) this.second).set(mediaFile2.dateModified);
                        return false;
                    }
                    return false;
                }
                return true;
            default:
                FileEntry fileEntry = (FileEntry) mediaFile;
                // Each entry gets a new Logger2 in its sortMode field. It is then added to the set
                // and counted, and the filter always accepts it.
                fileEntry.sortMode = new Logger2(1, 10);
                ((HashSet) this.first).add(fileEntry);
                ((AtomicInteger) this.second).getAndIncrement();
                return true;
        }
    }


    @Override
    public void onProgress(long j, long j2) {
        switch (this.mode) {
            // Both modes forward the two values together with the file's name. Mode 14 sends them
            // to a task, and every other mode sends them to a processing session.
            case 14:
                String name = ((FileEntry) this.second).getName();
                ((CompositeTask) this.first).forwardProgress(j, j2, name);
                return;
            default:
                String name2 = ((FileEntry) this.second).getName();
                ((ProcessingSession) this.first).reportProgress(j, j2, name2);
                return;
        }
    }


    @Override
    public boolean onPathChosen(String str) {
        // Once the flag is set, later paths are refused and nothing is posted.
        if (((AtomicBoolean) this.first).get()) {
            return false;
        }
        // The text view is updated on the main thread through a TaskRunnable in mode 21 that
        // carries the chosen path.
        AppHelpers.runOnMainThreadDelayed(0, new app.tasks.TaskRunnable(((TextView) this.second), 21, str));
        return true;
    }


    @Override
    public void onResult(boolean z) {
        switch (this.mode) {
            case 15:
                ((DeferredTask) this.first).onState((TransferState) this.second);
                return;
            case 16:
                TransferState transferState = (TransferState) this.second;
                tn.t((BaseActivity) this.first, (ArrayList) transferState.timer, transferState.getMimeType());
                return;
            case 18:
                FileUploader fileUploader = (FileUploader) this.first;
                // Sets up the progress display before the work starts: title and subtitle strings,
                // zero done out of the uploader's count, then that same count as the maximum.
                String subtitle = AppHelpers.getAppString(2131820885);
                String title = AppHelpers.getAppString(2131820884);
                CompositeTask compositeTask = (CompositeTask) fileUploader.buffer;
                compositeTask.setTitle(title);
                compositeTask.setSubtitle(subtitle);
                compositeTask.setProgress(0, fileUploader.count);
                compositeTask.setMax(fileUploader.count);
                // The stored DeferredAction then runs off the main thread inside a DeferredTask in
                // mode 1, and the result flag is passed on.
                AppHelpers.runInBackground(new DeferredTask((DeferredAction) this.second, z, 1));
                return;
            case 19:
                String subtitle2 = AppHelpers.getAppString(2131820885);
                String title2 = AppHelpers.getAppString(2131820884);
                CompositeTask compositeTask2 = (CompositeTask) this.first;
                compositeTask2.setTitle(title2);
                compositeTask2.setSubtitle(subtitle2);
                // Same setup as mode 18 but for a single step, so progress is zero of one.
                compositeTask2.setProgress(0, 1);
                compositeTask2.setMax(1);
                AppHelpers.runInBackground(new DeferredTask((DispatchTask) this.second, z, 2));
                return;
            case 20:
                ((MultiCallback) this.first).onFileMoved((FileEntry) this.second, true);
                return;
            // Defers the work to the main thread with a TaskRunnable in mode 28 built around the
            // other callback and the zip session.
            case 25:
                AppHelpers.runOnMainThreadDelayed(0, new app.tasks.TaskRunnable(((MultiCallback) this.first), 28, (ZipSession) this.second));
                return;
            case 27:
                // Defers to the main thread with a TaskRunnable in mode 29 built around the file
                // entry and its callback.
                AppHelpers.runOnMainThreadDelayed(0, new app.tasks.TaskRunnable(((FileEntry) this.first), 29, (EntryCallback) this.second));
                return;
            case 28:
                SharedState galleryState = SharedState.INSTANCE;
                GalleryController controller = galleryState.state;
                // getClass throws NullPointerException when no gallery controller is set, before
                // any field is touched.
                controller.getClass();
                GalleryController current = galleryState.state;
                MediaInfo mediaInfo = (MediaInfo) current.progressViews;
                app.ui.controls.DialogControls loader = (app.ui.controls.DialogControls) current.controls;
                CompositeTask compositeTask3 = (CompositeTask) this.first;
                // The three fields are swapped while the task's semaphore is held, so other code
                // that takes the same semaphore never sees a mix of old and new gallery parts.
                Semaphore semaphore = (Semaphore) compositeTask3.guard;
                semaphore.acquireUninterruptibly();
                compositeTask3.target = controller;
                compositeTask3.helper = mediaInfo;
                compositeTask3.holder = loader;
                semaphore.release();
                ((ForwardingCallback) this.second).onResult(z);
                return;
            default:
                ProcessingSession session = (ProcessingSession) this.first;
                // Only a false result moves on to the next queued dialog; a true result ends here.
                if (!z) {
                    utils.AppUtils.showNextQueuedDialog(session.activity, (ResultCallback) this.second);
                    return;
                }
                return;
        }
    }


    @Override
    public Object create(ComponentContainer container) {
        switch (this.mode) {
            case 6:
                // Mode 6 pairs the stored name with a version read using the container's Context.
                Context context = (Context) container.get(Context.class);
                String version = ((VersionSource) this.second).getVersion(context);
                return new VersionInfo((String) this.first, version);
            default:
                String str = (String) this.first;
                Component component = (Component) this.second;
                try {
                    // The trace section is named by the stored string and wraps only the factory
                    // call. The finally block ends it even when create throws, so begin and end
                    // calls stay paired.
                    Trace.beginSection(str);
                    return component.factory.create(container);
                } finally {
                    Trace.endSection();
                }
        }
    }

    public boolean sendReport(long cpuUsage, long memory) {
        // Builds two labelled lines, the first value as a plain number and the second as a
        // formatted file size, each followed by a blank line.
        String stats = strings.StringBuilders.create(AppHelpers.getAppString(2131820770) + ": " + cpuUsage + "\n\n").append(AppHelpers.getAppString(2131821167)).append(": ").append(AppUtils.formatFileSize(memory)).append("\n\n").toString();
        String report = com.google.android.gms.internal.play_billing.d0_2.e((String) this.first, stats);
        // The report goes to the path callback and its answer is returned, so false means the
        // callback refused it.
        return ((PathCallback) this.second).onPathChosen(report);

    }

    public void onFileMoved(FileEntry file, boolean moved) {
        MainActivity activity = (MainActivity) this.first;

        // Nothing happens when the move failed.
        if (moved) {
            AppUtils.logEvent("FileMovedToPubDir");

            // Request code depends on whether the moved entry is a directory
            int i2 = 100500;
            if (file != null && file.isTreeDocument()) {
                i2 = 100504;
            }
            // Passes the stored intent on with the chosen request code and a true flag.
            activity.handleSharedItems(i2, (Intent) this.second, true);
        }
    }
}
