/*
 * Gathers many unrelated one-shot actions behind a single Runnable: the kind fixed at construction
 * selects a branch of run(), and target is cast to whatever type that branch works on. Branches
 * recreate an activity with reflective paths below API 28, load the emoji font and report it to a
 * callback, dispatch process lifecycle events, build the album list and post it back to a
 * fragment, show the soft keyboard, push media progress to a service or progress bar, and reset
 * dialog and text field widgets. Instances share no state of their own; several branches read
 * global singletons such as InterstitialManager.instance, App.instance and SharedState.INSTANCE.
 */
package app.files.saf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.media.MediaPlayer;
import android.os.Build;
import android.os.Handler;
import android.os.Trace;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import androidx.fragment.app.Q_2;

import app.actions.DeferredAction;
import app.ads.InterstitialLoader;
import app.ads.InterstitialManager;
import app.archive2.EntryCallback;
import base.BaseActivity;
import app.browser.FileBrowserController;
import app.browser.FileMoveCallback;
import app.compat.ContextServices;
import app.compat.ServiceNames;
import app.core.ForwardingCallback;
import app.core2.BooleanConsumer;
import app.core2.CompositeTask;
import app.deferred.DeferredRunnable;
import app.ui.controls.DialogControls;
import app.drag.DragHelper;
import app.emoji.EmojiMetadata;
import app.files.model.FileEntry;
import app.files.source.CategorizerCallback;
import app.files.source.FileCategorizer;
import app.files.source.FileItem;
import app.fonts.FontResult;
import app.gallery.GalleryController;
import app.gallery.SelectionState;
import app.handlers.MultiCallback;
import app.loading.LoadCallback;
import app.platform.AppHelpers;
import app.posting.PostedRunnable;
import app.provider.ProviderSlot;
import app.queue.TaskQueue;
import app.settings.AppSettings;
import app.sheets.SettleTracker;
import app.textfield.ClearTextDelegate;
import app.textfield.DropdownDelegate;
import app.transfer3.TimerAction;
import app.transfer4.TransferIndex;
import app.typeface.TypefaceHelper;
import app.util.AppUtils;
import app.work.WorkController;
import progress.DismissListener;
import progress.SharedState;

import com.jallatro.filetransferapp.App;
import com.jallatro.filetransferapp.activities.MainActivity;
import com.jallatro.filetransferapp.activities.PurchaseActivity;
import com.jallatro.filetransferapp.device_to_device.send.SendActivity;
import com.jallatro.filetransferapp.media_viewer.PlaybackActivity;
import com.jallatro.filetransferapp.media_viewer.PlayerService;
import com.jallatro.filetransferapp.media_viewer.ViewPhotoActivity;
import com.google.android.gms.internal.ads.F3;
import com.google.android.gms.internal.ads.Yv;
import com.google.android.gms.internal.ads.f2_2;
import com.google.android.material.carousel.CarouselLayoutManager;
import com.google.android.material.sidesheet.SideSheetBehavior;
import com.google.android.material.textfield.TextInputLayout;

import java.lang.reflect.Method;
import java.nio.MappedByteBuffer;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.concurrent.Semaphore;

/**
 * Runs one of several small actions on its target, selected by {@code kind}.
 */
public final class TaskRunnable implements Runnable {
    /**
     * Values 0 to 27 each have their own case; any other value, negative ones included, runs the
     * default branch that dismisses the shared dialog.
     */
    public final int kind;

    /**
     * Cast in run() to the type the selected branch needs, so a target that does not match kind
     * fails with ClassCastException.
     */
    public final Object target;


    /**
     * Fixes kind at 27, the branch that clears the message and shows the count subtitle; the
     * second argument is not stored.
     */
    public TaskRunnable(DialogControls target, ProviderSlot marker) {
        this.kind = 27;
        this.target = target;
    }

    public TaskRunnable(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    public void run() {
        switch (this.kind) {

            // Recreates the activity unless it is already finishing.
            case 0: {
                final Activity activity = (Activity) this.target;
                if (!activity.isFinishing()) {
                    int sdkInt = Build.VERSION.SDK_INT;
                    // From API 28 on, the framework recreate is used directly with no reflection.
                    if (sdkInt >= 28) {
                        activity.recreate();
                    } else {
                        // On API 26 and 27 the reflected relaunch method is required; on other
                        // versions below 28 only one of the two performStop methods must exist.
                        // Trace: on API 25 the first part of the condition is true, so support
                        // rests on the performStop lookups; on API 27 with no relaunch method the
                        // whole condition is false and a plain recreate follows.
                        boolean delegateIndicatesSupported = sdkInt == 26 || sdkInt == 27;
                        boolean legacyReflectionSupported = (!delegateIndicatesSupported || RecreateReflection.relaunchMethod != null) && (RecreateReflection.performStopLegacyMethod != null || RecreateReflection.performStopMethod != null);
                        if (legacyReflectionSupported) {
                            try {
                                // Either reflected value being null skips the custom path and
                                // falls through to the plain recreate after the try.
                                final Object mainThreadCallbacks = RecreateReflection.tokenField.get(activity);
                                if (mainThreadCallbacks != null) {
                                    Object key = RecreateReflection.mainThreadField.get(activity);
                                    if (key != null) {
                                        final Application application = activity.getApplication();
                                        // The lifecycle callbacks are registered before the
                                        // relaunch starts and are handed again, with the
                                        // application, to a task posted in the finally block, so
                                        // that task is queued whether the relaunch succeeds or
                                        // throws.
                                        final RecreateCallbacks activityLifecycleCallbacks = new RecreateCallbacks(activity);
                                        application.registerActivityLifecycleCallbacks(activityLifecycleCallbacks);

                                        final Handler handler = RecreateReflection.mainHandler;
                                        // Queued on the main handler before the relaunch is
                                        // attempted, so it sits ahead of the task posted in the
                                        // finally block.
                                        handler.post(new Yv(activityLifecycleCallbacks, 1, mainThreadCallbacks));
                                        boolean pendingKeyReady = delegateIndicatesSupported;
                                        try {
                                            if (pendingKeyReady) {
                                                // Reflection method call
                                                Method method = RecreateReflection.relaunchMethod;
                                                // The reflected method is called with nine
                                                // positional arguments: the value read from
                                                // tokenField, nulls, an Integer zero and three false
                                                // flags.
                                                Object[] args = new Object[9];
                                                args[0] = mainThreadCallbacks;
                                                args[1] = null;
                                                args[2] = null;
                                                Integer zero = 0;
                                                args[3] = zero;
                                                Boolean falseValue = false;
                                                args[4] = falseValue;
                                                args[5] = null;
                                                args[6] = null;
                                                args[7] = falseValue;
                                                args[8] = falseValue;
                                                method.invoke(key, args);
                                            } else {
                                                // Below API 26 this path still registers and posts
                                                // the callbacks but recreates through the framework
                                                // call.
                                                activity.recreate();
                                            }
                                        } finally {
                                            handler.post(new PostedRunnable(application, 1, activityLifecycleCallbacks));
                                        }
                                        // Returning here skips the fallback recreate below, so the
                                        // activity is recreated only once on this path.
                                        return;
                                    }
                                }
                            } catch (Throwable throwable) {
                                // Falls back to a plain recreate below.
                            }
                        }

                        activity.recreate();
                    }
                }
                break;
            }

            case 1:
                MainActivity mainActivity = (MainActivity) this.target;

                com.google.android.gms.internal.play_billing.C_2.e(mainActivity);

                break;

            case 2: {
                PurchaseActivity purchaseActivity = (PurchaseActivity) this.target;
                purchaseActivity.finish();
                break;
            }

            case 3: {
                BaseActivity activity = (BaseActivity) this.target;
                // Both loaders of the shared InterstitialManager instance start loading for this
                // activity, primary first.
                InterstitialLoader interstitialLoader = InterstitialManager.instance.primaryLoader;
                interstitialLoader.load(activity);
                InterstitialLoader interstitialLoader2 = InterstitialManager.instance.secondaryLoader;
                interstitialLoader2.load(activity);
                break;
            }

            case 4:
                WorkController workController = (WorkController) this.target;
                // The work is only queued on the controller's task queue, not run on this thread.
                DeferredRunnable deferredRunnable = new DeferredRunnable(workController, 10);
                TaskQueue taskQueue = workController.taskQueue;
                taskQueue.enqueue(deferredRunnable);
                break;
            case 5:
                SendActivity sendActivity = (SendActivity) this.target;
                sendActivity.deviceListController.loader.show();
                break;

            case 6: {
                androidx.activity.k_2 owner = (androidx.activity.k_2) this.target;
                // The stored runnable runs at most once per assignment: t is cleared after it
                // finishes, so running this task again does nothing until t is set anew.
                Runnable runnable = owner.t;
                if (runnable != null) {
                    runnable.run();
                    owner.t = null;
                }
                break;
            }

            case 7: {
                androidx.activity.o_2 activityTarget = (androidx.activity.o_2) this.target;
                androidx.activity.o_2.a(activityTarget);
                break;

            }

            case 8: {
                final androidx.emoji2.text.o_2 loader = (androidx.emoji2.text.o_2) this.target;
                // Gives up when z holds no callback; z is checked and read only while holding v,
                // here and before each callback below.
                synchronized (loader.v) {
                    if (loader.z == null) {
                        return;
                    }
                }
                try {
                    final FontResult result = loader.d();
                    int resultCode = result.resultCode;
                    // Result code 2 only passes through the lock and then still fails the non-zero
                    // check, so it ends in onError just like any other non-OK code.
                    if (resultCode == 2) {
                        synchronized (loader.v) {
                            // Only acquires and releases the lock.
                        }
                    }

                    if (resultCode != 0) {
                        throw new RuntimeException("fetchFonts result is not OK. (" + resultCode + ")");
                    }
                    EmojiMetadata metadata;
                    try {
                        // Each trace section is closed in a finally block, so a failure while
                        // building the typeface or metadata leaves no section open.
                        Trace.beginSection("EmojiCompat.FontRequestEmojiCompatConfig.buildTypeface");
                        final Typeface typeface = TypefaceHelper.impl.createTypeface(loader.s,
                                new FontResult[]{result}, 0);
                        // A missing buffer or typeface is turned into an exception, which the
                        // outer catch reports through onError.
                        final MappedByteBuffer buffer = helpers.AppUtils.mapFileToBuffer(loader.s, result.uri);
                        if (buffer == null || typeface == null) {
                            throw new RuntimeException("Unable to open file.");
                        }

                        try {
                            Trace.beginSection("EmojiCompat.MetadataRepo.create");
                            metadata = new EmojiMetadata(typeface, AppUtils.readMetadata(buffer));
                        } finally {
                            Trace.endSection();
                        }
                    } finally {
                        Trace.endSection();
                    }

                    synchronized (loader.v) {
                        // The callback is read again under the lock rather than reused from the
                        // first check, and skipped if it is null by now.
                        LoadCallback callback = loader.z;
                        if (callback != null) {
                            callback.onEvent(metadata);
                        }
                    }

                    // b() runs on the success path here and on the error path below.
                    loader.b();
                } catch (Throwable thrown) {
                    synchronized (loader.v) {
                        LoadCallback callback = loader.z;
                        if (callback != null) {
                            callback.onError(thrown);
                        }
                    }
                    loader.b();
                }
                break;
            }
            case 9:
                androidx.lifecycle.C_2 processOwner = (androidx.lifecycle.C_2) this.target;
                // Trace: with t and s both 0, u is set, ON_PAUSE is dispatched, then ON_STOP
                // follows and v is set; with t at 1 and s at 0, ON_STOP is dispatched only if u
                // was already true.
                int count = processOwner.t;
                androidx.lifecycle.t_2 registry = processOwner.x;
                if (count == 0) {
                    processOwner.u = true;
                    registry.d(androidx.lifecycle.l_2.ON_PAUSE);
                }
                if (processOwner.s == 0 && processOwner.u) {
                    registry.d(androidx.lifecycle.l_2.ON_STOP);
                    processOwner.v = true;
                }
                break;

            case 10:
                CarouselLayoutManager carouselLayoutManager = (CarouselLayoutManager) this.target;
                carouselLayoutManager.l0();
                break;

            case 11:
                com.google.android.material.timepicker.e_2 picker = (com.google.android.material.timepicker.e_2) this.target;
                picker.l();
                break;

            case 12:
                f2_2 holder = (f2_2) this.target;
                // Leaves select mode in the gallery first, then in the file browser; both are
                // taken from the holder's c and d fields.
                GalleryController galleryController =
                        (GalleryController) holder.c;
                galleryController.exitSelectMode();
                FileBrowserController fileBrowserController =
                        (FileBrowserController) holder.d;
                fileBrowserController.exitSelectMode();
                break;

        case 13:
                GalleryController galleryController2 = (GalleryController) this.target;
                // After binding the dialog content, the TransferIndex is reached through two
                // CompositeTask layers and asked whether the current task id has files; that
                // Boolean goes to the consumer held in dateAddedColumn.
                AppHelpers.bindDialogContent((F3) galleryController2.bucketIdColumn,
                        ((SelectionState)galleryController2.dateModifiedColumn));
                CompositeTask compositeTask = (CompositeTask)galleryController2.sizeColumn ;
                compositeTask = (CompositeTask) compositeTask.holder;
                TransferIndex index = (TransferIndex) compositeTask.target;
                final Boolean upEnabled =
                       index .hasFiles(index.transferData.getTaskId());
               BooleanConsumer consumer =
                       (((BooleanConsumer)galleryController2.dateAddedColumn)) ;
                consumer.accept(upEnabled);
                break;

            case 14:

                Q_2 fragment = (Q_2) this.target;
                // Builds the album list on the calling thread and hands it to the fragment
                // afterwards.
                HashSet<FileItem> mediaFolders = new HashSet<>();

                Semaphore sem = new Semaphore(1);
                HashSet<FileItem> photos = new HashSet<>();
                HashSet<FileItem> extraFolders = new HashSet<>();
                HashSet<FileItem> downloads = new HashSet<>();
                HashSet<FileItem> screenshots = new HashSet<>();
                FileCategorizer categorizer = new FileCategorizer(sem, photos, screenshots, downloads, extraFolders, mediaFolders);
                // Two queries feed the same categorizer, with callback modes 0 and 1; the sets are
                // read right after both calls return.
                helpers.AppUtils.queryAlbums(true, new CategorizerCallback(categorizer, 0));
                helpers.AppUtils.queryAlbums(false, new CategorizerCallback(categorizer, 1));

                // Only the media folders are sorted, by FileItem's natural order; the other groups
                // keep HashSet iteration order, which is unspecified.
                ArrayList<FileItem> fileItems = new ArrayList<>(mediaFolders);
                Collections.sort(fileItems);

                // Each addAll at index 0 prepends, so the groups end up as screenshots, photos,
                // extra folders, downloads, then the sorted media folders.
                fileItems.addAll(0, downloads);

                fileItems.addAll(0, extraFolders);

                fileItems.addAll(0, photos);

                fileItems.addAll(0, screenshots);


                if (!AppSettings.isPinnedItemHidden()) {
                    // The ids of the three fixed entries are Long.MAX_VALUE minus 3, 2 and 1, so
                    // they differ from each other.
                    FileItem pinned = new FileItem(
                            App.instance.getApplicationContext().getString(2131821062),
                            9223372036854775804L
                    );
                    pinned.isPinned = true;
                    fileItems.add(0, pinned);
                }

                FileItem selected = new FileItem(
                        App.instance.getApplicationContext().getString(2131821244),
                        9223372036854775805L
                );
                selected.isSelected = true;
                fileItems.add(0, selected);

                FileItem hidden = new FileItem(
                        App.instance.getApplicationContext().getString(2131820603),
                        9223372036854775806L
                );
                hidden.isHidden = true;
                // Prepended last, so hidden heads the list, then selected, then pinned when it is
                // shown, then the groups.
                fileItems.add(0, hidden);
                // Posts app.tasks.TaskRunnable kind 18 with zero delay, so the fragment gets the
                // finished list on the main thread.
                AppHelpers.runOnMainThreadDelayed(0, new app.tasks.TaskRunnable(fragment, 18, fileItems));
                break;

            case 15:
                final View view = (View) this.target;
                Context
                        context = view.getContext();
                // From API 23 the manager is fetched by class; below that its service name is
                // looked up in ServiceNames.BY_CLASS and resolved with getSystemService.
                if (Build.VERSION.SDK_INT >= 23) {
                    final InputMethodManager
                            imm = (InputMethodManager) ContextServices.getService(context, InputMethodManager.class);

                    imm.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT);
                } else {
                    String service;
                    if (Build.VERSION.SDK_INT >= 23) {
                        service = ContextServices.getServiceName(context, InputMethodManager.class);
                    } else {
                        service = ServiceNames.BY_CLASS.get(InputMethodManager.class);
                    }

                    InputMethodManager imm = null;
                    if (service != null) {
                        imm = (InputMethodManager) context.getSystemService(service);
                    }

                    // The literal 1 is the value of InputMethodManager.SHOW_IMPLICIT, so both
                    // paths make the same request.
                    imm.
                            showSoftInput(
                                    view, 1);
                }
                break;

            case 16:
                MultiCallback multiCallback = (MultiCallback) this.target;
                multiCallback.onResult(true);
                break;

            case 17:
                FileMoveCallback fileMoveCallback = (FileMoveCallback) target;
                (fileMoveCallback).onResult(true);
                break;

            case 18:
                // A fresh root entry is created on every run and passed to the callback.
                FileEntry root = FileEntry.createRoot();
                EntryCallback entryCallback = (EntryCallback) target;
                (entryCallback).onEntry(root);
                break;

            case 19:

                DeferredAction deferredAction = (DeferredAction) this.target;
                deferredAction.perform();
                break;

            case 20:
                SettleTracker tracker = (SettleTracker) this.target;
                // posted is cleared first, before settleTo may be called.
                tracker.posted = false;
                SideSheetBehavior sideSheetBehavior = ((SideSheetBehavior) tracker.behavior);
                DragHelper dragHelper = sideSheetBehavior.i;
                // While the drag helper is still settling, settleTo is called again with the same
                // target state; once it stops, r is called with that state only if h equals 2.
                if (dragHelper != null && dragHelper.continueSettling()) {
                    tracker.settleTo(tracker.targetState);
                } else if (sideSheetBehavior.h == 2) {
                    sideSheetBehavior.r(tracker.targetState);
                }
                break;

            case 21:

                TimerAction timerAction = (TimerAction) this.target;
                PlaybackQueue
                        playbackQueue
                        = (PlaybackQueue) timerAction.target;
                // Progress is sent only while both a player and a service are present.
                if (playbackQueue.player != null && playbackQueue.service != null) {
                    PlayerService playerService = (PlayerService) playbackQueue.service;
                    int current = ((MediaPlayer) playbackQueue.player).getCurrentPosition();
                    int total = ((MediaPlayer) playbackQueue.player).getDuration();
                    try {
                        PendingIntent contentIntent = playerService.contentIntent;
                        if (contentIntent != null) {
                            // The current position and duration go out as the extras cur and total
                            // through the service's content intent with code 4; an exception from
                            // send is caught so it does not escape the timer task.
                            Intent extras = new Intent()
                                    .putExtra("cur", current)
                                    .putExtra("total", total);
                            contentIntent.send(playerService, 4, extras);
                        }
                    } catch (Exception exception) {
                        String localizedMessage = exception.getLocalizedMessage();
                    }
                }

                break;

            case 22:
                int defaultFlag = PlayerService.DEFAULT_FLAG;
                PlaybackActivity playbackActivity = (PlaybackActivity) this.target;
                Intent intent = new Intent(playbackActivity, PlayerService.class);
                intent.putExtra("actionCode", 2);
                try {
                    // A failure to start PlayerService with actionCode 2 is logged as an event
                    // instead of propagating.
                    playbackActivity.startService(intent);
                } catch (Exception e) {
                    AppUtils.logEvent("PlayerService_stopService_err");
                }
                break;

            case 23:
                TimerAction timerAction1 = (TimerAction) this.target;
                ViewPhotoActivity viewPhotoActivity
                        = (ViewPhotoActivity) timerAction1.target;
                if (viewPhotoActivity.isVideoPrepared) {
                    // The position is widened to long before multiplying by 100 so large positions
                    // do not overflow int; for 30000 ms of 120000 ms the bar shows 30000 * 100 /
                    // 120000 = 25.
                    viewPhotoActivity.
                            progressBar.
                            setProgress((int) ((long) viewPhotoActivity.videoView.
                                    getCurrentPosition() * 100 /
                                    viewPhotoActivity.videoView.
                                            getDuration()));
                    viewPhotoActivity.
                            currentTimeText.
                            setText(AppUtils.formatDuration(
                                    viewPhotoActivity.videoView.
                                            getCurrentPosition()));
                }
                break;

            case 24:
                ClearTextDelegate clearTextDelegate = (ClearTextDelegate) this.target;
                clearTextDelegate.animateIcon(true);
                break;
            case 25:
                DropdownDelegate dropdownDelegate = (DropdownDelegate) this.target;
                // The icon's checked state and the stored flag both follow whether the popup is
                // showing right now.
                boolean isShowing = dropdownDelegate.autoCompleteView.isPopupShowing();
                dropdownDelegate.setIconChecked(isShowing);
                dropdownDelegate.wasPopupShowing = isShowing;
                break;

            case 26:
                TextInputLayout textInputLayout = (TextInputLayout) this.target;
                textInputLayout.v.requestLayout();
                break;

            case 27:
                DialogControls dialogControls = (DialogControls) this.target;
                // Clears and hides the message, then shows a subtitle that begins with 0/0
                // followed by an app string; visibility is set only when it is not already
                // visible.
                dialogControls.messageView.setText("");
                dialogControls.messageView.setVisibility(View.GONE);
                //set subtitle
                String subtitle = "0/0 " + AppHelpers.getAppString(2131821245);
                dialogControls.subtitleView.setText(subtitle);
                if (dialogControls.subtitleView.getVisibility() != View.VISIBLE) {
                    dialogControls.subtitleView.setVisibility(View.VISIBLE);
                }
                break;

            default:
                ForwardingCallback forwardingCallback = (ForwardingCallback) this.target;

                // The listener wrapping the callback is installed before dismiss, so it is in
                // place when this dismissal notifies dismiss listeners.
                Dialog dialog = (Dialog) SharedState.INSTANCE.state.dialog;
                dialog.setOnDismissListener(new DismissListener(forwardingCallback));
                dialog.dismiss();
        }
    }
}
