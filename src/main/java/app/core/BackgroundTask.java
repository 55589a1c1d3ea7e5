/*
 * Runnable holding three untyped slots and a kind code; run() uses the kind to pick one of nine
 * jobs. The jobs are thumbnail loading and its main-thread apply step, handing an event to a named
 * transport backend, a socket connect probe, configuring an androidx.emoji2 object with a thread
 * pool, an album cover lookup, recording a per-timestamp asset result, a single-file visit, and
 * showing a result dialog. The type of first, second and third changes with kind, and each case
 * casts them back, so a mismatched constructor call fails with ClassCastException only when run()
 * executes. Off-thread jobs hand UI work back through AppHelpers.runOnMainThreadDelayed with a
 * zero delay, often by posting another BackgroundTask or an ImageLoadTask.
 */
package app.core;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.widget.ImageView;

import androidx.emoji2.text.o_2;

import com.jallatro.filetransferapp.R;
import com.google.android.gms.internal.ads.q_2;
import com.google.android.gms.internal.play_billing.C_2;

import app.adapters.BackendAdapter;
import app.backend.Backend;
import base.BaseActivity;
import data.DataChunk;
import app.browser.PathCallback;
import sync.LatchHolder;
import app.ui2.DatabaseViewHelper;
import app.provider.ProviderSlot;
import app.core2.LoaderState;
import app.core2.CompositeTask;
import app.notify.DialogConfig;
import client.ClientConnection;
import app.events.EventContext;
import app.events.EventRecord;
import app.files.model.FileEntry;
import app.files.source.FileItem;
import app.files.source.MediaFile;
import app.gallery.SetValueTask;
import app.handlers.MultiCallback;
import app.net.connection.ProbeConnection;
import app.net.connection.SocketConnection;
import requests.Request;
import app.platform.AppHelpers;
import app.store.GuardedRunner;
import app.sync.SyncGuard;
import app.tasks2.DispatchTask;
import app.tasks2.TaskDispatcher;
import app.transfer.SendTracker;
import app.transfer5.DialogDismissListener;
import app.ui.holder.TypedArrayWrapper;

import java.net.InetSocketAddress;
import java.net.SocketAddress;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.concurrent.Semaphore;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.atomic.AtomicLong;
import java.util.concurrent.atomic.AtomicReference;
import java.util.logging.Logger;

public final class BackgroundTask implements Runnable {

    /**
     * Slots whose meaning depends on kind; for kind 1, first is the bitmap, second the ImageView
     * and third the tag expected on that view.
     */
    public final Object first;
    public final Object second;
    public final Object third;
    /**
     * Selects the branch in run(); any value other than 0 to 7 falls through to the dialog branch.
     */
    public final int kind;

    @Override
    public final void run() {
        boolean connected;
        switch (kind) {
            case 0: {
                // The requested thumbnail size doubles from 64 to 128 when
                // AppHelpers.shouldDismissPlaceholder() returns true.
                int reqSize = AppHelpers.shouldDismissPlaceholder() ? 128 : 64;
                FileEntry file = (FileEntry) first;
                Bitmap bitmap = AppHelpers.loadThumbnail(file, reqSize);
                // A null bitmap ends the job with nothing cached and nothing posted, so the view
                // keeps what it currently shows.
                if (bitmap != null) {
                    LatchHolder latchHolder = LatchHolder.getInstance();
                    BitmapSizer sizer = (BitmapSizer) latchHolder.cache;
                    String path = file.path;
                    Bitmap cached = (Bitmap) sizer.c(path);
                    // The cache is written through d only when c finds no entry for the path, so
                    // an existing entry is kept; the freshly loaded bitmap is still the one posted
                    // to the view below.
                    if (cached == null) {
                        sizer.d(path, bitmap);
                    }
                    final ImageView itemView = (ImageView) second;
                    final Object tag = third;
                    BackgroundTask bt = new BackgroundTask(itemView, (String) tag, bitmap);
                    // View changes go to the main thread; the posted task is kind 1, with the
                    // bitmap in first, the view in second and the tag in third.
                    AppHelpers.runOnMainThreadDelayed(0, bt);
                }
                break;
            }
            case 1: {
                ImageView itemView = (ImageView) second;
                // The bitmap is applied only if the view still carries the tag captured when
                // loading began; if the view was re-tagged for another item in the meantime, the
                // stale image is dropped. Clearing the color filter removes a tint such as the
                // accent tint set on ImageLoadTask's fallback path.
                if (itemView.getTag().equals(third)) {
                    itemView.setImageBitmap((Bitmap) first);
                    itemView.clearColorFilter();
                }
                break;
            }
            case 2: {
                String backendName = ((EventContext) second).backendName;
                EventRecord event = (EventRecord) third;
                TaskDispatcher host = (TaskDispatcher) first;
                // getClass() throws NullPointerException here when no dispatcher was supplied,
                // before any lookup is attempted.
                host.getClass();
                Logger logger = TaskDispatcher.logger;
                try {
                    Backend backend = host.callbackHandler.get(backendName);
                    // An unregistered backend name only logs a warning, and the event is not
                    // dispatched.
                    if (backend == null) {
                        String errMsg = "Transport backend '" + backendName + "' is not registered";
                        logger.warning(errMsg);
                        new IllegalArgumentException(errMsg);
                    } else {
                        BackendAdapter abstractBackend = (BackendAdapter) backend;
                        // decorate may return a different record, and that returned record, not
                        // the original, is the one dispatched.
                        EventRecord next = abstractBackend.decorate(event);
                        SyncGuard listener = host.listener;
                        final EventRecord e2 = next;
                        DispatchTask dispatcher = new DispatchTask(host, (EventContext) second, e2, 0);
                        GuardedRunner runner = (GuardedRunner) listener;
                        // Dispatch runs as a kind-0 DispatchTask through the host's listener cast
                        // to GuardedRunner; any exception from lookup, decoration or scheduling is
                        // caught below and only logged.
                        runner.runGuarded(dispatcher);
                    }
                } catch (Exception e) {
                    logger.warning("Error scheduling event " + e.getMessage());
                }
                break;
            }
            case 3: {
                Request req = (Request) first;
                // The request's connection must be a ProbeConnection, and its host and port form
                // the connect target.
                SocketConnection socket = (ProbeConnection) req.connection;
                final String hostAddr = socket.host;
                final int port = socket.port;
                SendTracker tracker = (SendTracker) second;
                DispatchTask innerTask = (DispatchTask) third;
                // The kind-6 DispatchTask bundles the request, tracker and inner task, and is
                // built before connecting so the outcome can be reported to it.
                DispatchTask dispatcher = new DispatchTask(req, tracker, innerTask, 6);
                try {
                    SocketAddress socketAddr = new InetSocketAddress(hostAddr, port);
                    socket.socket.connect(socketAddr);
                    connected = true;
                } catch (Exception e) {
                    // Any connect failure is reduced to false; the exception itself is not passed
                    // on.
                    connected = false;
                }
                try {
                    // A failure to set address reuse is ignored and does not change the connected
                    // result.
                    socket.socket.setReuseAddress(true);
                } catch (Exception ex) {
                }
                // Streams are opened and onResult is called on both paths, with connected telling
                // the DispatchTask which path was taken.
                socket.openStreams();
                dispatcher.onResult(connected);
                break;
            }
            case 4: {
                ClientConnection host = (ClientConnection) first;
                utils.AppUtils handler = (utils.AppUtils) second;
                ThreadPoolExecutor threadPool = (ThreadPoolExecutor) third;
                try {
                    Context context = host.context;
                    androidx.emoji2.text.g provider = C_2.q(context);
                    // A null provider is turned into a RuntimeException, so it takes the same
                    // failure path as any other error below.
                    if (provider == null) {
                        throw new RuntimeException("EmojiCompat font provider not available on this device.");
                    }
                    androidx.emoji2.text.i_2 emojiCompat = (androidx.emoji2.text.i_2) provider.b;
                    o_2 helper = (o_2) emojiCompat;
                    // The pool is written into helper.x while holding helper.v's monitor, before
                    // the loader callback is passed to a.
                    synchronized (helper.v) {
                        helper.x = threadPool;
                    }
                    emojiCompat = (androidx.emoji2.text.i_2) provider.b;
                    androidx.emoji2.text.k_2 loaderCallback = new androidx.emoji2.text.k_2(handler, threadPool);
                    emojiCompat.a(loaderCallback);
                } catch (Throwable throwable) {
                    handler.onError(throwable);
                    threadPool.shutdown();
                }
                break;
            }
            case 5: {
                FileItem album = (FileItem) first;
                AtomicReference thumbRef = new AtomicReference((Object) null);
                AtomicLong latch = new AtomicLong(0L);
                // The callback receives the empty reference and a zeroed AtomicLong; kind 9
                // selects its behavior.
                MultiCallback task = new MultiCallback(thumbRef, 9, latch);
                helpers.AppUtils.loadAlbumContents(album, task);
                // The reference is read right after loadAlbumContents returns; if nothing was
                // stored by then, bitmap is null and the posted ImageLoadTask shows
                // R.drawable.ic_a_hom with the accent tint instead.
                Bitmap bitmap = (Bitmap) thumbRef.get();
                final ResultCallback thumbCallback = (ResultCallback) third;
                final ImageView itemView = (ImageView) second;
                ImageLoadTask imageTask = new ImageLoadTask(bitmap, itemView, thumbCallback, R.drawable.ic_a_hom);
                AppHelpers.runOnMainThreadDelayed(0, imageTask);
                break;
            }
            case 6: {
                TypedArrayWrapper holder = (TypedArrayWrapper) ((DataChunk) first).value;
                // A chunk with no holder is ignored entirely: no flag is set, no main-thread
                // update is posted and the cache is not written.
                if (holder != null) {
                    ArrayList asset = (ArrayList) second;
                    ((ArrayList) second).size();
                    FileItem position = (FileItem) third;
                    // The item's timestamp is the single key used for the flag map, the
                    // SetValueTask and the cache update.
                    long key = position.timestamp;

                    // Clear the flag for this key under the lock
                    TypedArrayWrapper lockHolder = (TypedArrayWrapper) holder.secondary;
                    Semaphore lock = (Semaphore) lockHolder.primary;
                    // The map write is bracketed by the semaphore so other holders of the same
                    // Semaphore never see it mid-update; FALSE is stored for the key.
                    lock.acquireUninterruptibly();
                    ((HashMap) lockHolder.secondary).put(key, Boolean.FALSE);
                    lock.release();

                    // Example: an asset list of 3 gives true, and an empty list gives false.
                    boolean hasAssets = asset.size() > 0;

                    SetValueTask setVal = new SetValueTask((LoaderState) holder.primary, key, hasAssets);
                    // The state change is posted to the main thread, while the cache update below
                    // runs on this thread at once, so the update may finish before the posted task
                    // runs.
                    AppHelpers.runOnMainThreadDelayed(0, (Runnable) setVal);

                    // Update cache
                    CompositeTask gallery = (CompositeTask) holder.tertiary;
                    gallery.getClass();
                    ((ArrayList) second).size();
                    ((DatabaseViewHelper) gallery.holder).updateCache(((FileItem) third).timestamp, asset);
                }
                break;
            }
            case 7: {
                // A fresh q_2 is created on each run and passed to visitFiles together with the
                // single entry wrapped in a one-element list.
                q_2 target = new q_2();
                PathCallback callback = (PathCallback) second;
                String id = (String) third;
                // Kind 13 carries the id and the path callback.
                MultiCallback task = new MultiCallback(id, 13, callback);
                utils.AppUtils.visitFiles(Arrays.asList(new MediaFile[]{(FileEntry) first}), target, task);
                break;
            }
            default:
                BaseActivity activity = (BaseActivity) first;
                // A null activity skips the dialog step entirely.
                if (activity != null) {
                    Dialog dialog = utils.AppUtils.dialog;
                    // Only one result dialog is kept on screen at a time through
                    // utils.AppUtils.dialog.
                    if (dialog != null && dialog.isShowing()) {
                        // Show the new dialog once the current one is dismissed
                        DialogConfig config = (DialogConfig) second;
                        ResultCallback pos = (ResultCallback) third;
                        // The listener is set before dismiss() so the dismissal itself triggers
                        // showing the new dialog; setting it replaces any dismiss listener the old
                        // dialog had.
                        utils.AppUtils.dialog.setOnDismissListener(new DialogDismissListener(activity, config, pos));
                        utils.AppUtils.dialog.dismiss();
                    } else {
                        // No dialog shown, so just show without waiting
                        DialogConfig config2 = (DialogConfig) second;
                        ResultCallback pos2 = (ResultCallback) third;
                        utils.AppUtils.showResultDialog(activity, config2, pos2);
                    }
                }
                break;
        }
    }

    /**
     * Builds the kind-2 backend dispatch job, with the dispatcher, event context and event in
     * first, second and third.
     */
    public BackgroundTask(final TaskDispatcher dispatcher, final EventContext context, final ProviderSlot slot, final EventRecord event) {
        this.kind = 2;
        this.first = dispatcher;
        this.second = context;
        this.third = event;
    }

    public BackgroundTask(final ImageView itemView, final String tag, final Bitmap thumb) {
        this.kind = 1;
        this.second = itemView;
        this.third = tag;
        this.first = thumb;
    }

    /**
     * General form; the caller must pair kind with slot values of the types the matching case
     * casts to.
     */
    public BackgroundTask(final Object first, final Object second, final Object third, final int kind) {
        this.kind = kind;
        this.first = first;
        this.second = second;
        this.third = third;
    }

    /**
     * Builds the kind-7 file visit job; fileName goes into third and the callback into second.
     */
    public BackgroundTask(final FileEntry file, final String fileName, final PathCallback pathCallback) {
        this.kind = 7;
        this.first = file;
        this.third = fileName;
        this.second = pathCallback;
    }
}
