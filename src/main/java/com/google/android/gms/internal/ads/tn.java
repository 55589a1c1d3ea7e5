package com.google.android.gms.internal.ads;

import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.util.TypedValue;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import app.browser.BrowserState;
import app.browser.FileBrowserController;
import app.browser.ItemActionListener;
import app.browser.MenuActionHandler;
import app.browser.TrackActionHandler;
import app.browser.TrackAdapter;
import app.browser.ui.TrackViewHolder;
import app.core.ResultCallback;
import app.core2.CompositeTask;
import app.dialog.ProgressListener;
import app.dialog.ReportProgressTask;
import app.files.model.FileEntry;
import app.handlers.MultiCallback;
import app.log.Logger2;
import app.net.ConnectivityUtils;
import app.platform.AppHelpers;
import app.tasks2.DispatchTask;
import app.transfer3.TransferState;
import app.transfer5.TransferEstimator;
import app.ui.holder.TypedArrayWrapper;
import app.util.AppUtils;
import base.BaseActivity;
import media.TaskRunner;

import com.jallatro.filetransferapp.R;
import com.jallatro.filetransferapp.activities.MainActivity;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.concurrent.Semaphore;

/**
 * One class in two roles, each using the fields its own way.
 * <ul>
 * <li>The byte progress panel of the processing dialog: t its layout, w the status line, y the
 * bar, x the percentage, u the bytes done, v the speed and time left, z the estimator; s is true
 * while the panel takes updates.</li>
 * <li>What the file browser's rows do when tapped: s whether the files may be changed, t the
 * activity, u the browser's state, w the browser, x the main menu listener, y the menu handler
 * (for moves to shared storage), z the access helper.</li>
 * </ul>
 * The static methods check access for, and share, lists of files.
 */
public final class tn implements ProgressListener, ItemActionListener {
    public boolean s;
    public Object t;
    public Object u;
    public Object v;
    public Object w;
    public Object x;
    public Object y;
    public Object z;

    /**
     * Asks for the access that changing the files needs (plain files in shared storage need files
     * access), then tells the callback whether it is held.
     */
    public static void l(ConnectivityUtils helper, List files, ResultCallback callback) {
        for (Object item : files) {
            if (item instanceof FileEntry && !((FileEntry) item).document && !((FileEntry) item).isInternalStorage()) {
                helper.requestAccess(Logger2.forFiles(), callback, true);
                return;
            }
        }
        callback.onResult(true);
    }

    // Shares the files: their content URIs are gathered behind a progress dialog, then t offers them.
    public static void u(MainActivity activity, List items) {
        AppUtils.logEvent("Files_share");
        TransferState state = new TransferState();
        state.timer = new ArrayList();
        state.lock = new ArrayList(items);
        state.fileNames = "";
        state.socket = new HashSet();
        MultiCallback done = new MultiCallback(activity, 16, state);
        AppHelpers.runOnMainThreadDelayed(0, new app.netsend.DispatchRunnable(new CompositeTask(), activity, state, done, 2));
    }

    // Offers the content URIs to the apps that take the MIME type.
    public static void t(BaseActivity activity, ArrayList uris, String mimeType) {
        if (uris.isEmpty()) {
            return;
        }
        Intent intent;
        if (uris.size() == 1) {
            intent = new Intent(Intent.ACTION_SEND);
            intent.putExtra(Intent.EXTRA_STREAM, (Uri) uris.get(0));
        } else {
            intent = new Intent(Intent.ACTION_SEND_MULTIPLE);
            intent.putParcelableArrayListExtra(Intent.EXTRA_STREAM, uris);
        }
        intent.setType(mimeType);
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        activity.startActivity(Intent.createChooser(intent, null));
    }

    // Progress panel: shows or hides it.
    public final void s(boolean shown) {
        ((View) this.t).setVisibility(shown ? View.VISIBLE : View.GONE);
    }

    // Progress panel: sizes the status line like the lines under the bar.
    public final void a() {
        ((TextView) this.w).setTextSize(TypedValue.COMPLEX_UNIT_SP, (float) (AppHelpers.getBaseTextSize() + 2));
    }

    // Progress panel: done of total bytes, and what is being worked on.
    public final void p(long done, long total, String text) {
        if (!this.s) {
            return;
        }
        int percent = total > 0 ? (int) (done * 100 / total) : 0;
        ((TextView) this.w).setText(text);
        ((ProgressBar) this.y).setProgress(percent);
        ((TextView) this.x).setText(percent + "%");
        ((TextView) this.u).setText(AppUtils.formatFileSize(done) + " / " + AppUtils.formatFileSize(total));
    }

    // Progress panel: the speed and the time left.
    public final void v(H7 estimate) {
        if (!this.s) {
            return;
        }
        ((TextView) this.v).setText(estimate.b.equals("") ? estimate.a : estimate.a + "  " + estimate.b);
    }

    /**
     * Shown on the main thread; a background caller waits until it is, so updates keep their
     * order.
     */
    @Override
    public final void onProgressUpdate(long done, long total, String msg) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            p(done, total, msg);
            return;
        }
        Semaphore shown = new Semaphore(0);
        AppHelpers.runOnMainThreadDelayed(0, new ReportProgressTask(this, msg, done, total, shown));
        shown.acquireUninterruptibly();
    }

    @Override
    public final void onAdLoaded(H7 result) {
        AppHelpers.runOnMainThreadDelayed(0, new TaskRunner(this, 5, result));
    }

    // A new run starts: the panel is cleared and the estimate starts over.
    @Override
    public final void onFinished() {
        this.z = new TransferEstimator();
        AppHelpers.runOnMainThreadDelayed(0, () -> {
            p(0, 0, "");
            ((TextView) this.v).setText("");
        });
    }

    // Steps, counts and messages belong to the dialog's other panels.
    @Override
    public final void onProgressStep(int delta) {
    }

    @Override
    public final void onMessage(String msg) {
    }

    @Override
    public final void onCounterUpdate(int done, int total) {
    }

    // Rows: a tap in select mode (de)selects the row; otherwise a folder opens and a file opens in
    // another app.
    @Override
    public final void onItemClick(TrackViewHolder holder, int position) {
        BrowserState state = (BrowserState) this.u;
        FileEntry entry = state.getItem(position);
        if (entry == null) {
            return;
        }
        if (state.selectMode) {
            r(position);
            return;
        }
        if (entry.directory) {
            FileBrowserController browser = (FileBrowserController) this.w;
            state.pushEntry(entry);
            browser.clearItems();
            browser.refresh(false);
            return;
        }
        new DispatchTask(this, entry, null, 0).onAction();
    }

    // Rows: a long press starts select mode with the row selected.
    @Override
    public final boolean onItemLongClick(TrackViewHolder holder, int position) {
        if (!((BrowserState) this.u).selectMode) {
            new MenuActionHandler((FileBrowserController) this.w, 8).onAction();
        }
        r(position);
        return true;
    }

    // Rows: the menu button lists what can be done with the row's file or folder.
    @Override
    public final void onItemButtonClick(View view, int position) {
        FileEntry entry = ((BrowserState) this.u).getItem(position);
        if (entry == null) {
            return;
        }
        TypedArrayWrapper menu = new TypedArrayWrapper((MainActivity) this.t);
        if (!entry.directory) {
            menu.addOption(R.string.open, null, new DispatchTask(this, entry, null, 0));
        }
        menu.addOption(R.string.share_duplicates, null, new TrackActionHandler(this, entry, 8, (byte) 0));
        menu.addOption(R.string.copy_to, null, new TrackActionHandler(this, entry, 4, (byte) 0));
        if (this.s) {
            menu.addOption(R.string.move_to, null, new TrackActionHandler(this, entry, 0, (byte) 0));
            menu.addOption(R.string.menu_remove_title, null, new TrackActionHandler(this, entry, 9, (byte) 0));
        }
        if (entry.isInternalStorage()) {
            menu.addOption(R.string.move_to_shared, null, new TrackActionHandler(this, entry, 1, (byte) 0));
        }
        menu.addOption(R.string.zip, null, new TrackActionHandler(this, entry, 3, (byte) 0));
        if (entry.isZipFile()) {
            menu.addOption(R.string.unzip, null, new TrackActionHandler(this, entry, 6, (byte) 0));
        }
        if (this.s) {
            menu.addOption(R.string.delete, null, new TrackActionHandler(this, entry, 2, (byte) 0));
        }
        menu.addOption(R.string.details, null, new TrackActionHandler(this, entry, 7, (byte) 0));
        menu.showDialog();
    }

    // Rows: (de)selects the row at the adapter position.
    public final void r(int position) {
        BrowserState state = (BrowserState) this.u;
        FileEntry entry = state.getItem(position);
        if (entry == null) {
            return;
        }
        state.setSelected(entry, !entry.selected);
        FileBrowserController browser = (FileBrowserController) this.w;
        ((TrackAdapter) browser.listView.u).notifyDataSetChanged();
        browser.updateSelectionCount();
    }
}
