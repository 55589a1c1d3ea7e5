/*
 * Runs the per-file menu actions for one FileEntry, with actionType choosing the work. The host's
 * fields supply the activity (t), browser state (u), menu handler (y) and connectivity helper (z),
 * each cast on use. Most actions open a dialog, task or background job and pass an ActionCallback
 * whose type decides how the result returns to the controller. onResult and onUriReady are
 * follow-ups invoked by other steps.
 */
package app.browser;

import android.content.Intent;
import android.net.Uri;

import app.archive2.ItemMenu;
import app.archive2.MenuDialogs;
import app.archive2.UnzipTask;
import app.archive2.ZipManager;
import app.core.ResultCallback;
import app.files.model.FileEntry;
import app.files.source.MediaFile;
import app.handlers.MultiCallback;
import app.net.ConnectivityUtils;
import app.platform.AppHelpers;
import app.provider.AbortCallback;
import executor.TaskExecutor;
import app.tasks2.DispatchTask;
import utils.AppUtils;

import com.jallatro.filetransferapp.App;
import com.jallatro.filetransferapp.R;
import com.jallatro.filetransferapp.activities.MainActivity;
import com.google.android.gms.internal.ads.tn;

import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.concurrent.Semaphore;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicReference;

public final class TrackActionHandler implements app.actions.ActionCallback, ResultCallback {
    public final int actionType;
    public final tn host;
    public final FileEntry track;

    // Always creates the action of type 2; the int argument is not used.
    public TrackActionHandler(tn host, FileEntry track, int i) {
        this.actionType = 2;
        this.host = host;
        this.track = track;
    }

    /**
     * The byte marker only tells this constructor apart from the one that fixes the type at 2. Its
     * value is never read.
     */
    public TrackActionHandler(tn host, FileEntry track, int actionType, byte marker) {
        this.actionType = actionType;
        this.host = host;
        this.track = track;
    }

    @Override // app.core.ResultCallback
    public final void onResult(boolean result) {
        tn host = this.host;
        BrowserState state = (BrowserState) host.u;
        // Asks for delete confirmation of this one track. The boolean is true only at the root
        // with access granted, and the outcome returns through ActionCallback type 7, which clears
        // the selection only on true.
        AppHelpers.confirmDelete((MainActivity) host.t, state.isAtRoot() && state.accessState.isGranted(), Arrays.asList(new MediaFile[]{this.track}), new ActionCallback(host, 7));
    }

    public final void onUriReady(Uri uri) {
        tn host = this.host;
        host.getClass();
        // A null Uri does nothing.
        if (uri != null) {
            Intent intent = new Intent("android.intent.action.VIEW");
            // The read grant lets the chosen app read the Uri.
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            FileEntry fileEntry = this.track;
            fileEntry.getMimeType();
            uri.toString();
            intent.setDataAndType(uri, fileEntry.getMimeType());
            // Wraps the view intent in a chooser titled chooser_handler_title, so the user picks
            // the viewing app.
            Intent createChooser = Intent.createChooser(intent, App.instance.getApplicationContext().getString(R.string.chooser_handler_title));
            ((MainActivity) host.t).startActivity(createChooser);
        }
    }

    @Override // app.actions.ActionCallback
    public final void onAction() {
        FileEntry fileEntry;
        MultiCallback directoryAction = null;
        final FileEntry fileEntry2 = this.track;
        final tn host = this.host;
        // Cases listed after default still match their own values. The default branch catches only
        // 4, 5 and unlisted types: it opens ItemMenu flavour 0 with callback type 6. Case 0 is the
        // same flow with flavour 1 and callback type 5.
        switch (this.actionType) {
            case 0:
                boolean z = host.s;
                ActionCallback actionCallback = new ActionCallback(host, 5);
                MenuDialogs instance = MenuDialogs.instance;
                List asList = Arrays.asList(fileEntry2);
                MainActivity mainActivity = (MainActivity) host.t;
                // A one-element list always has size 1, so the folder passed is the track's parent
                // entry.
                if (asList.size() > 0) {
                    FileEntry fileEntry3 = (FileEntry) asList.get(0);
                    fileEntry = fileEntry3.getParentEntry();
                } else {
                    fileEntry = null;
                }
                MenuDialogs.runWithFolderAccess(mainActivity, z, fileEntry, new ItemMenu(mainActivity, asList, actionCallback, 1));
                return;
            case 1:
                MenuActionHandler menuActionHandler = (MenuActionHandler) host.y;
                // If the host has no menu handler, the move is skipped.
                if (menuActionHandler != null) {
                    FileBrowserController fileBrowserController = menuActionHandler.controller;
                    HashSet hashSet = FileEntry.AUDIO_EXTENSIONS;
                    fileBrowserController.moveToPublicDir(Arrays.asList(fileEntry2));
                    return;
                }
                return;
            case 2:
                ConnectivityUtils connectivityUtils = (ConnectivityUtils) host.z;
                HashSet hashSet2 = FileEntry.AUDIO_EXTENSIONS;
                // Sends this single track through tn.l with the connectivity helper, using a type
                // 5 TrackActionHandler for the same host and entry as the callback.
                tn.l(connectivityUtils, Arrays.asList(new MediaFile[]{fileEntry2}), new TrackActionHandler(host, fileEntry2, 5, (byte) 0));
                return;
            case 3:
                ZipManager instance2 = ZipManager.instance;
                ConnectivityUtils connectivityUtils2 = (ConnectivityUtils) host.z;
                List asList2 = Arrays.asList(fileEntry2);
                ActionCallback actionCallback2 = new ActionCallback(host, 2);
                ActionCallback actionCallback3 = new ActionCallback(host, 3);
                MainActivity mainActivity2 = (MainActivity) host.t;
                BrowserState browserState = (BrowserState) host.u;
                // Zipping gets ActionCallback types 2 and 3. Type 2 clears the selection on any
                // result, and type 3, as an entry callback, exits select mode and forwards the
                // entry.
                instance2.startZip(mainActivity2, connectivityUtils2, asList2, browserState, actionCallback2, actionCallback3);
                return;
            case 4:
            case 5:
            default:
                MenuDialogs instance4 = MenuDialogs.instance;
                boolean z2 = host.s;
                ActionCallback actionCallback7 = new ActionCallback(host, 6);
                List asList3 = Arrays.asList(fileEntry2);
                MainActivity mainActivity6 = (MainActivity) host.t;
                if (asList3.size() > 0) {
                    FileEntry fileEntry5 = (FileEntry) asList3.get(0);
                    fileEntry = fileEntry5.getParentEntry();
                } else {
                    fileEntry = null;
                }
                MenuDialogs.runWithFolderAccess(mainActivity6, z2, fileEntry, new ItemMenu(mainActivity6, asList3, actionCallback7, 0));
                return;
            case 6:
                host.getClass();
                String str = fileEntry2.getStoragePath();
                // Unzipping runs on TaskExecutor rather than on the calling thread; the target is
                // the normalized folder the archive is in.
                final String normalizePath = app.util.AppUtils.normalizePath(str, true);
                String name = fileEntry2.getName();
                final ZipManager instance3 = ZipManager.instance;
                // Type 0 clears the selection on any result, and type 1 forwards the extracted
                // entry. UnzipTask takes them in the order type 1, then type 0.
                final ActionCallback actionCallback4 = new ActionCallback(host, 0);
                final ActionCallback actionCallback5 = new ActionCallback(host, 1);
                MainActivity mainActivity3 = (MainActivity) host.t;
                instance3.getClass();
                UnzipTask unzipTask = new UnzipTask(instance3, mainActivity3, fileEntry2, normalizePath, actionCallback5, actionCallback4);
                TaskExecutor.execute(unzipTask);
                return;
            case 7:
                host.getClass();
                // The flag starts false and is shared by the folder action and the abort callback.
                // The reference starts empty and receives the info text from the ResultWaiter.
                final AtomicBoolean atomicBoolean = new AtomicBoolean(false);
                final AtomicReference atomicReference = new AtomicReference("");
                final Semaphore semaphore = new Semaphore(0);
                AppUtils.showFileInfo(fileEntry2, new ResultWaiter(atomicReference, semaphore));
                // Blocks until the info text has been delivered to the ResultWaiter.
                semaphore.acquireUninterruptibly();
                // Only folders get the extra dialog action; for a plain file it stays null.
                if (fileEntry2.directory) {
                    directoryAction = new MultiCallback(fileEntry2, 11, atomicBoolean);
                }
                String name2 = fileEntry2.getName();
                String str2 = (String) atomicReference.get();
                // The mode 0 art callback sets the dialog's image from this entry.
                ArtLoadCallback artLoadCallback = new ArtLoadCallback(fileEntry2, 0);
                AbortCallback abortCallback = new AbortCallback(atomicBoolean, 17);
                AppHelpers.showConfirmDialog((MainActivity) host.t, name2, str2, directoryAction, artLoadCallback, abortCallback);
                return;
            case 8:
                host.getClass();
                tn.u((MainActivity) host.t, Arrays.asList(new MediaFile[]{fileEntry2}));
                return;
            case 9:
                host.getClass();
                ActionCallback actionCallback6 = new ActionCallback(host, 4);
                String name3 = fileEntry2.getName();
                MainActivity mainActivity5 = (MainActivity) host.t;
                // The edit dialog is prefilled with the file name. DispatchTask code 12 gets the
                // activity, the entry and a type 4 ActionCallback, which clears the selection only
                // on true.
                AppUtils.showEditTextDialog(mainActivity5, R.string.menu_remove_title, 2131165357, name3, new DispatchTask(mainActivity5, fileEntry2, actionCallback6, 12));
                return;
        }
    }
}
