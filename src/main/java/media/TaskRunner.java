/*
 * Runs one of fourteen unrelated jobs chosen by taskType, with target and argument cast to the
 * types each branch needs, so the type code and both objects must match or a cast throws
 * ClassCastException. Types 0 and 1 are the thumbnail loaders used by FileBrowserAdapter and
 * MediaSource and always end by calling the BitmapCallback; type 2 shows a decoded photo; several
 * types set titles or text; types 7, 8 and 10 coordinate through Semaphores; types 9 to 11 start,
 * serve and stop a TransferServer; 12 refreshes a transfer notification; the default shows the
 * server address.
 */
package media;

import android.app.Dialog;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.ParcelFileDescriptor;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.TextView;

import com.jallatro.filetransferapp.App;
import com.jallatro.filetransferapp.media_viewer.ViewPhotoActivity;
import com.jallatro.filetransferapp.server.ServerUI.ServerActivity;
import com.google.android.gms.internal.ads.BE;
import com.google.android.gms.internal.ads.H7;
import com.google.android.gms.internal.ads.tn;

import app.files.model.FileEntry;
import app.files.source.MediaFile2;
import app.transfer2.MediaInfo;
import app.gallery.GalleryController;
import app.dialog.DialogPresenter;
import app.dialog.ReleaseSemaphoreCallback;
import app.dialog.DialogDismissHandler;
import app.core2.CompositeTask;
import app.core.ResultCallback;
import app.net.connection.SocketConnection;
import app.transfer.session.TransferServer;
import app.transfer.session.TransferListener;
import app.transfer.session.ActionRunnable;
import app.transfer.session.TransferNotification;
import app.transfer3.TransferReceiver;
import app.platform.AppHelpers;
import app.server.ui.ServerCallback;
import app.server.ui.ServerTask;
import app.server.ui.ServerSettings;
import app.ui2.DatabaseViewHelper;
import state.NotifyTask;
import connection.ConnectionState;
import data.DataChunk;
import app.util.AppUtils;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.concurrent.Semaphore;

public final class TaskRunner implements Runnable {
    public final int taskType;
    public final Object target;
    public final Object argument;

    public TaskRunner(Object target, int taskType, Object argument) {
        this.taskType = taskType;
        this.target = target;
        this.argument = argument;
    }

    @Override
    public final void run() {
        switch (this.taskType) {
            case 0: {
                // Any failure opening or decoding leaves bitmap null, and the callback is still
                // invoked, so the caller always gets an answer.
                Bitmap bitmap = null;
                Uri uri = ((MediaFile2) this.target).uri;
                ParcelFileDescriptor pfd = null;
                try {
                    pfd = App.instance.getApplicationContext().getContentResolver().openFileDescriptor(uri, "r");
                    bitmap = BitmapFactory.decodeFileDescriptor(pfd.getFileDescriptor());
                } catch (Exception ex) {
                }
                // pfd is null when opening failed; closing sits outside the first try so a decode
                // error still releases the descriptor.
                if (pfd != null) {
                    try {
                        pfd.close();
                    } catch (Exception ex) {
                    }
                }
                ((BitmapCallback) this.argument).onBitmapLoaded(bitmap);
                return;
            }
            case 1: {
                // Decodes from the FileEntry with a second argument of 0 on the running thread; a
                // null result is passed on unchanged.
                Bitmap bitmap = helpers.AppUtils.decodeScaledBitmap((FileEntry) this.target, 0);
                ((BitmapCallback) this.argument).onBitmapLoaded(bitmap);
                return;
            }
            case 2: {
                ViewPhotoActivity activity = (ViewPhotoActivity) this.target;
                // The loading bar hides whether or not a bitmap arrived.
                activity.loadingBar.setVisibility(View.GONE);
                Bitmap bitmap = (Bitmap) this.argument;
                // A null bitmap shows the fallback image tinted with the on-surface color; a real
                // bitmap clears any tint left by an earlier fallback.
                if (bitmap != null) {
                    activity.photoView.setImageBitmap(bitmap);
                    activity.photoView.clearColorFilter();
                } else {
                    activity.photoView.setImageResource(2131165381);
                    activity.photoView.setColorFilter(helpers.AppUtils.getOnSurfaceColor());
                }
                activity.photoView.setVisibility(View.VISIBLE);
                activity.photoView.setTag(0);
                return;
            }
            case 3: {
                ((MediaInfo) this.target).title = (String) this.argument;
                return;
            }
            case 4: {
                ((TextView) ((GalleryController) this.target).titleView).setText((String) this.argument);
                return;
            }
            case 5: {
                ((tn) this.target).v((H7) this.argument);
                return;
            }
            case 6: {
                ((TextView) ((BE) this.target).b).setText((String) this.argument);
                return;
            }
            case 7: {
                // Every branch releases the semaphore or passes it on: with no holder, or when
                // holder.a is false, it is released at once; otherwise the dialog is dismissed
                // after a DialogDismissHandler wrapping a ReleaseSemaphoreCallback for it is
                // installed.
                BE holder = ((DialogPresenter) this.target).dialogHolder;
                Semaphore semaphore = (Semaphore) this.argument;
                if (holder == null) {
                    semaphore.release();
                    return;
                }
                if (holder.a) {
                    ReleaseSemaphoreCallback listener = new ReleaseSemaphoreCallback(semaphore, 0);
                    Dialog dialog = (Dialog) holder.g;
                    // The listener is installed before dismiss() so the dismissal event is not
                    // missed.
                    dialog.setOnDismissListener(new DialogDismissHandler(holder, listener));
                    dialog.dismiss();
                    return;
                }
                semaphore.release();
                return;
            }
            case 8: {
                CompositeTask composite = (CompositeTask) this.target;
                Semaphore sem = (Semaphore) composite.primary;
                // The composite's primary Semaphore guards its holder list so concurrent appends
                // are serialized; acquireUninterruptibly means an interrupt cannot skip the add.
                sem.acquireUninterruptibly();
                ((ArrayList) composite.holder).add((String) this.argument);
                sem.release();
                return;
            }
            case 9: {
                ((TransferServer) this.target).startServer((ResultCallback) this.argument, 1);
                return;
            }
            case 10: {
                CompositeTask composite = ((TransferServer) this.target).clients;
                // The clients Semaphore guards the client list and is released before the blocking
                // read loop, so other connections can register while this one is served.
                Semaphore sem = (Semaphore) composite.helper;
                sem.acquireUninterruptibly();
                ArrayList clients = (ArrayList) composite.target;
                SocketConnection client = (SocketConnection) this.argument;
                clients.add(client);
                // Only the step from zero to one connected client starts a NotifyTask on its own
                // thread, and only if the weakly held ConnectionState still exists; further
                // clients are added without notice.
                if (clients.size() == 1) {
                    ConnectionState notifier = (ConnectionState) ((WeakReference) composite.guard).get();
                    if (notifier != null) {
                        NotifyTask task = new NotifyTask(notifier, 1);
                        new Thread(task).start();
                    }
                }
                sem.release();
                // Secure connections get a CompositeTask receiver and others a TransferReceiver;
                // either gets every chunk and a final onComplete.
                TransferListener receiver = client.isSecure()
                        ? new CompositeTask(client)
                        : new TransferReceiver(client);
                AppUtils.logEvent("user_connected");
                // Reads chunks of at most 4194304 bytes (4 MiB) until readBytes returns null, then
                // releases the receiver and closes the connection, which drops it from the client
                // list. This thread stays busy for the whole connection.
                while (true) {
                    DataChunk chunk = client.readBytes(4194304);
                    if (chunk == null) {
                        break;
                    }
                    receiver.onChunk(chunk);
                }
                // onComplete runs before closeAll, so the receiver finishes while the connection
                // is still open.
                receiver.onComplete();
                client.closeAll();
                return;
            }
            case 11: {
                ((TransferServer) this.target).stop(false);
                ActionRunnable action = new ActionRunnable((ServerCallback) this.argument, 0);
                AppHelpers.runOnMainThreadDelayed(0, action);
                return;
            }
            case 12: {
                TransferNotification notification = (TransferNotification) this.target;
                // A notification already cancelled or done is left alone, so a late status update
                // does not republish it.
                if (!notification.cancelled.get() && !notification.done.get()) {
                    notification.setIcon(2131165499);
                    notification.setStatusText((String) this.argument);
                    notification.builder.setFlag(2, true);
                    notification.setProgressVisible(true);
                    notification.publish();
                }
                return;
            }
            default: {
                // When the ServerActivity holder is null, nothing is shown or stored.
                ServerActivity activity = (ServerActivity) ((DatabaseViewHelper) this.target).holder;
                if (activity != null) {
                    ServerSettings settings = activity.serverState;
                    // A recorded ipNotFound is cleared both in memory and in preferences once an
                    // address arrives, and the event is logged only on that change.
                    if (settings.ipNotFound) {
                        AppUtils.logEvent("IP_not_found_FIXED");
                        settings.ipNotFound = false;
                        AppUtils.putBooleanPref("ipNotFound", false);
                    }
                    TextView subtitle = activity.subtitleText;
                    String ip = (String) this.argument;
                    subtitle.setText("http://" + ip + ":" + settings.port);
                    String statusText = AppHelpers.getAppString(2131821250);
                    activity.titleText.setText(statusText);
                    activity.noticeView.showAddress(ip, settings.port);
                    // An empty ip is shown but never stored; a non-empty ip posts ServerTask kind
                    // 3 only when a different non-empty prevIP was saved before, then becomes the
                    // new prevIP.
                    if (!ip.equals("")) {
                        String prevIP = AppUtils.getStringPref("prevIP");
                        if (!prevIP.equals("")) {
                            if (!prevIP.equals(ip)) {
                                ServerTask task = new ServerTask(activity, 3);
                                AppHelpers.runOnMainThreadDelayed(0, task);
                            }
                        }
                        // commit() writes synchronously, so prevIP is saved before this task
                        // returns.
                        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(App.instance.getApplicationContext());
                        SharedPreferences.Editor editor = prefs.edit();
                        editor.putString("prevIP", ip);
                        editor.commit();
                    }
                }
                return;
            }
        }
    }
}
