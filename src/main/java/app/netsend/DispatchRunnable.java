/*
 * Bundles a case number with up to four untyped arguments so one Runnable class can carry several
 * deferred actions, chosen in run(). Each branch casts ctx and the extras to the types it expects.
 * The actions are: start a network send on a new thread; close out a processing session and pass a
 * share URI to the main thread; start a composite task; run an audio query for a waiting caller;
 * delete files with progress reports; start a zip job; or build and show a full-screen progress
 * dialog. Every field is final, so a posted runnable always runs its branch with the values it was
 * built with.
 */
package app.netsend;

import app.transfer5.ProgressCallback;
import app.archive2.ZipManager;
import archive.ZipSession;
import base.BaseActivity;
import app.browser.ResultWaiter;
import app.browser.TrackActionHandler;
import app.core2.CompositeTask;
import app.net.connection.ProbeConnection;
import app.ui.controls.DialogControls;
import app.core.BackgroundTask;
import app.core.DialogShowListener;
import app.core.DispatchClickListener;
import app.core.ForwardingCallback;
import app.dialog.ProcessingSession;
import app.dialog.ProgressListener;
import app.tasks2.DispatchTask;
import app.files.model.FileEntry;
import app.gallery.ActionHandler;
import app.gallery.GalleryController;
import app.handlers.MultiCallback;
import app.provider.ProviderSlot;
import app.files.source.MediaFile;
import app.devices.FileInfo;
import app.devices.DeviceNode;
import app.platform.AppHelpers;
import progress.SharedState;
import app.transfer2.MediaInfo;
import requests.Request;
import app.transfer3.TransferState;
import app.tasks.TaskRunnable;
import app.transfer.SendTracker;
import app.util.AppUtils;
import viewtasks.ViewTask;

import android.app.Activity;
import android.app.Dialog;
import android.net.Uri;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.jallatro.filetransferapp.activities.MainActivity;
import com.jallatro.filetransferapp.device_to_device.send.SendActivity;
import com.google.android.gms.internal.ads.q_2;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Semaphore;
import java.util.concurrent.atomic.AtomicReference;

public final class DispatchRunnable implements Runnable {
    /**
     * Picks the branch in run(): values 0 to 5 are separate actions, and any other value builds
     * the progress dialog.
     */
    public final int caseId;
    /**
     * ctx and the three extras hold per-case arguments as Object, and each branch casts them, so a
     * runnable whose arguments don't match its caseId fails with ClassCastException when run.
     */
    public final Object ctx;
    public final Object extra;
    public final Object extra2;
    public final Object extra3;
    public DispatchRunnable(Object ctx, Object extra, Object extra2, Object extra3, int caseId) {
        this.caseId = caseId;
        this.ctx = ctx;
        this.extra = extra;
        this.extra2 = extra2;
        this.extra3 = extra3;
    }

    // caseId selects which deferred action this runnable performs
    @Override
    public final void run() {
        switch (this.caseId) {
            case 0: {
                SendActivity activity = (SendActivity)this.ctx;
                // The send reuses the activity's receiveState request, and the activity becomes
                // its error listener before the connection is replaced.
                Request req = activity.receiveState;
                req.errorListener = activity;
                FileInfo fileInfo = (FileInfo)this.extra;
                String host = fileInfo.ip;
                // The port arrives as a string, and Integer.parseInt throws NumberFormatException
                // on a non-numeric value, which stops the branch before a connection or thread is
                // created.
                int limitVal = Integer.parseInt(fileInfo.port);
                SendTracker tracker = (SendTracker)this.extra2;
                DeviceNode info = (DeviceNode)this.extra3;
                DispatchTask task = new DispatchTask(activity, tracker, info, 4);
                req.connection = new ProbeConnection(host, limitVal);
                // A new send starts uncancelled, whatever the last one on this screen ended with.
                req.cancelled = false;
                // The network work runs on a fresh thread, so run() returns at once;
                // BackgroundTask gets the request, the tracker and the DispatchTask built above.
                new Thread(new BackgroundTask(req, tracker, task, 3)).start();
                return;
            }
            case 1: {
                ProcessingSession host = (ProcessingSession)this.ctx;
                MainActivity activity = (MainActivity)this.extra;
                // The session is started, given its message and failed, and its progress listener,
                // if set, is told the work finished, all before the share URI is requested.
                host.start(activity, null);
                host.setMessage(AppHelpers.getAppString(2131821073));
                host.fail();

                ProgressListener progress = host.progressListener;
                if (progress != null) {
                    progress.onFinished();
                }

                FileEntry item = (FileEntry)this.extra2;
                MultiCallback done = new MultiCallback(host, 17, item);
                // getShareUri returns the URI and also takes a MultiCallback for the same item;
                // after cancelAsync is queued, the URI goes to the track handler through a
                // TaskRunnable posted to the main thread with zero delay.
                Uri resultUri = item.getShareUri(done);
                host.cancelAsync(new ProviderSlot(13));

                TrackActionHandler handler = (TrackActionHandler)this.extra3;
                TaskRunnable fallback = new TaskRunnable(handler, 22, resultUri);
                AppHelpers.runOnMainThreadDelayed(0, fallback);
                return;
            }
            case 2: {
                CompositeTask host = (CompositeTask)this.ctx;

                // DispatchTask case 9 wraps the transfer state and callback from the extras;
                // start2 gets it together with the activity held in extra.
                DispatchTask callback = new DispatchTask(
                        host,
                        (TransferState)this.extra2,
                        (MultiCallback)this.extra3,
                        9);

                host.start2((BaseActivity)this.extra, callback, null);
                return;
            }
            case 3: {
                AtomicReference ref = (AtomicReference)this.ctx;

                Semaphore sem = (Semaphore)this.extra;
                final FileEntry file = (FileEntry)this.extra2;

                // The caller's AtomicReference and Semaphore go into the ResultWaiter passed to
                // the query, along with this entry's relative path and the string from extra3.
                AppUtils.queryAudioFiles(
                        new ResultWaiter(ref, sem),
                        file.relativePath,
                        (String)this.extra3);
                return;
            }
            case 4: {
                ProcessingSession host = (ProcessingSession)this.ctx;
                MainActivity activity = (MainActivity)this.extra;
                // As in case 1, the session is started and given a message, but here the listener
                // is notified before fail() is called.
                host.start(activity, null);

                host.setMessage(AppHelpers.getAppString(2131820721));

                ProgressListener progress = host.progressListener;
                if (progress != null) {
                    progress.onFinished();
                }
                host.fail();

                // The session starts with an empty failure list and zero progress; sum is a double
                // holding the bytes deleted so far.
                ZipSession session = new ZipSession();
                session.files = new ArrayList<>();
                session.sum = 0.0;
                session.totalSize = 0L;

                q_2 size = new q_2();
                List items = (List)this.extra2;
                utils.AppUtils.visitFiles(items, size, null);
                // totalSize is copied from the q_2 object once visitFiles has walked the same
                // list, and it is the denominator of every progress report below.
                session.totalSize = size.a;

                java.util.Iterator it = items.iterator();
                while (it.hasNext()) {
                    MediaFile file = (MediaFile)it.next();

                    if (!file.isDirectory()) {
                        long fileSize = file.getSize();
                        String msg = file.getName();
                        // Progress is reported before each delete, so the current file's name is
                        // shown with the bytes finished up to the previous file.
                        host.reportProgress((long)session.sum, session.totalSize, msg);

                        // Only a successful delete advances sum, and a failed file goes to
                        // session.files instead. Example: files of 100, 200 and 300 bytes report
                        // 0, 100 and 300 when all succeed, but 0, 100 and 100 if the second one
                        // fails.
                        if (AppHelpers.deleteItem(file)) {
                            session.sum += (double)fileSize;
                        } else {
                            session.files.add(file);
                        }
                    } else {
                        // Directories go to collectFilesToDelete with the host and this same
                        // session object, so files and directories share one session.
                        AppHelpers.collectFilesToDelete(host, file, session);
                    }
                }

                // Once the loop ends, the session is wrapped with the extra3 callback under code
                // 25 and handed to cancelAsync.
                host.cancelAsync(new MultiCallback((MultiCallback)this.extra3, 25, session));
                return;
            }
            case 5: {
                ArrayList files = (ArrayList)this.extra2;
                ActionHandler handler = (ActionHandler)this.extra3;
                ((ZipManager)this.ctx).runZip((MainActivity)this.extra, files, null, null, handler);
                return;
            }
            default: {
                // builds and shows the progress dialog
                SharedState state = SharedState.INSTANCE;
                GalleryController holder = new GalleryController(0);
                holder.dialog = null;
                holder.root = null;
                Activity activity = (BaseActivity)this.ctx;
                Dialog dialog = new Dialog(activity, android.R.style.Theme_Translucent_NoTitleBar);
                holder.dialog = dialog;
                ViewGroup root = (ViewGroup)activity.getLayoutInflater().inflate(2131492990, null);
                holder.root = root;
                dialog.setContentView(root);
                // Not cancelable, so neither the back key nor a touch outside dismisses it.
                dialog.setCancelable(false);
                View panel = (ViewGroup)root.findViewById(2131296604);
                holder.panel = panel;
                TextView titleView = (TextView)root.findViewById(2131296928);
                holder.titleView = titleView;
                titleView.setText("");
                ImageView iconView = (ImageView)root.findViewById(2131296542);
                holder.iconView = iconView;
                View cancelButton = (LinearLayout)root.findViewById(2131296590);
                TextView cancelText = (TextView)root.findViewById(2131296887);
                holder.cancelText = cancelText;
                ProgressBar spinner = (ProgressBar)root.findViewById(2131296735);
                holder.spinner = spinner;
                // The click listener (code 5) gets the holder and the activity; further down, the
                // button is made visible only if extra holds a ProgressCallback.
                cancelButton.setOnClickListener(new DispatchClickListener(holder, 5, activity));
                MediaInfo views = new MediaInfo();
                views.title = AppHelpers.getAppString(2131821220);
                views.container = (ViewGroup)root.findViewById(2131296618);
                TextView countView = (TextView)root.findViewById(2131296898);
                views.countView = countView;
                TextView sizeView = (TextView)root.findViewById(2131296899);
                views.labelView = sizeView;
                TextView fileNameView = (TextView)root.findViewById(2131296910);
                views.messageView = fileNameView;
                ProgressBar fileProgress = (ProgressBar)root.findViewById(2131296743);
                views.fractionBar = fileProgress;
                ProgressBar totalProgress = (ProgressBar)root.findViewById(2131296742);
                views.progressBar = totalProgress;
                TextView speedView = (TextView)root.findViewById(2131296890);
                views.speedView = speedView;
                // Both bars start at zero and the four text fields start empty, so nothing left in
                // the layout shows before the first update.
                totalProgress.setProgress(0);
                fileProgress.setProgress(0);
                countView.setText("");
                sizeView.setText("");
                speedView.setText("");
                fileNameView.setText("");
                holder.progressViews = views;
                AppHelpers.runOnMainThreadDelayed(0, new ViewTask(views, true, 4));
                DialogControls controls = new DialogControls(root);
                holder.controls = controls;
                // The extra control row starts hidden.
                controls.setVisible(false);
                AppUtils.getBooleanPref("isDarkMode");
                titleView.setTextColor(helpers.AppUtils.getTextColor());
                int textColor = helpers.AppUtils.getTextColor();
                controls.secondaryButton.setTextColor(textColor);
                controls.primaryButton.setTextColor(textColor);
                int labelColor = helpers.AppUtils.getTextColor();
                countView.setTextColor(labelColor);
                sizeView.setTextColor(labelColor);
                fileNameView.setTextColor(labelColor);
                speedView.setTextColor(labelColor);
                utils.AppUtils.tintProgressBar(totalProgress);
                utils.AppUtils.tintProgressBar(fileProgress);
                root.setBackgroundColor(helpers.AppUtils.parseColor(helpers.AppUtils.toHexColor("000000")));
                // The panel's background drawable is picked by the isDarkMode preference, while
                // the other colors come from the helper getters.
                panel.setBackgroundResource(AppUtils.getBooleanPref("isDarkMode") ? 2131165354 : 2131165355);
                cancelText.setTextColor(helpers.AppUtils.getAccentColor());
                cancelButton.setBackgroundDrawable(utils.AppUtils.createRectDrawable(helpers.AppUtils.getAccentColor(), true));
                iconView.setColorFilter(helpers.AppUtils.getAccentColor());
                utils.AppUtils.tintProgressBar(spinner);
                // With a base size of 14, the title gets 19sp and the labels 17sp.
                titleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, AppHelpers.getBaseTextSize() + 5);
                int labelSize = AppHelpers.getBaseTextSize() + 3;
                views.applyStyle();
                float labelSizeSp = labelSize;
                sizeView.setTextSize(TypedValue.COMPLEX_UNIT_SP, labelSizeSp);
                countView.setTextSize(TypedValue.COMPLEX_UNIT_SP, labelSizeSp);
                fileNameView.setTextSize(TypedValue.COMPLEX_UNIT_SP, labelSizeSp);
                // larger spacing on tablets and big screens
                int textPadding = AppHelpers.dpToPx(5.0F);
                int barPadding = AppHelpers.dpToPx(50.0F);
                // Example: where shouldDismissPlaceholder() is true and getScreenInfo().offsetX is
                // 9, text padding becomes 15dp, bar padding 100dp and the side margins below 40dp;
                // with offsetX exactly 8.8 the middle values 10dp, 70dp and 25dp apply.
                if (AppHelpers.shouldDismissPlaceholder()) {
                    textPadding = AppHelpers.dpToPx(10.0F);
                    barPadding = AppHelpers.dpToPx(70.0F);
                    if (AppHelpers.getScreenInfo().offsetX > 8.8) {
                        textPadding = AppHelpers.dpToPx(15.0F);
                        barPadding = AppHelpers.dpToPx(100.0F);
                    }
                }
                speedView.setPadding(0, textPadding, 0, 0);
                fileNameView.setPadding(0, textPadding, 0, 0);
                // Top padding on the per-file bar sets the gap above it, while the speed and
                // file-name lines get the smaller text padding.
                fileProgress.setPadding(0, barPadding, 0, 0);
                controls.applySize();
                int margin = AppHelpers.dpToPx(20.0F);
                if (AppHelpers.shouldDismissPlaceholder()) {
                    margin = AppHelpers.dpToPx(25.0F);
                    if (AppHelpers.getScreenInfo().offsetX > 8.8) {
                        margin = AppHelpers.dpToPx(40.0F);
                    }
                }
                ((LinearLayout.LayoutParams)panel.getLayoutParams()).leftMargin = margin;
                ((LinearLayout.LayoutParams)panel.getLayoutParams()).rightMargin = margin;
                // The holder is stored before show(), so it is already in place when the show
                // listener runs.
                state.state = holder;
                CompositeTask task = (CompositeTask)this.extra2;
                ForwardingCallback callback = (ForwardingCallback)this.extra3;
                // The MultiCallback (code 28) pairs the task from extra2 with the callback from
                // extra3 and is run through the show listener.
                MultiCallback onShow = new MultiCallback(task, 28, callback);
                ProgressCallback cancelHandler = (ProgressCallback)this.extra;
                // A null cancel handler hides the button with GONE, so it takes no space;
                // otherwise the handler is stored on the same holder the click listener was given.
                if (cancelHandler != null) {
                    cancelButton.setVisibility(View.VISIBLE);
                    holder.cancelHandler = cancelHandler;
                } else {
                    cancelButton.setVisibility(View.GONE);
                }
                // The listener is attached before show() so that it fires for this showing.
                dialog.setOnShowListener(new DialogShowListener(onShow, 1));
                dialog.show();
                // FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS is needed for the bar colors applied next to
                // be drawn.
                dialog.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
                AppHelpers.applyWindowBarColors(dialog.getWindow());
                return;
            }
        }
    }

    /**
     * Always builds the zip branch: parentManager, activity, the file list and jsonHelper become
     * ctx and the extras that case 5 casts and passes to runZip.
     */
    public DispatchRunnable(ZipManager parentManager, MainActivity activity,
                            ArrayList filesJson, ActionHandler jsonHelper,
                            ActionHandler cb) {
        this.caseId = 5;
        this.ctx = parentManager;
        this.extra = activity;
        this.extra2 = filesJson;
        this.extra3 = jsonHelper;
    }
}
