/*
 * Carries one small deferred action, chosen by kind, together with a target, an int and a payload,
 * and runs it when posted to a thread or to the main thread. Kind 0 broadcasts the receiver's UDP
 * discovery announcement for one session. Kinds 1 and 2 hand a result or a launch failure to an
 * l_2 target, and kind 3 forwards an item to a callback. Kinds 4 to 6 load and show album art, and
 * kind 7 starts the player service; any other kind updates the zip progress views. Kind 5 loads
 * art on its own thread and posts a kind 6 instance to the main thread to apply it.
 */
package app.transfer3;

import app.callback.ItemCallback;

import app.core2.CompositeTask;
import app.files.model.AudioMetadata;
import app.files.model.FileEntry;
import app.files.saf.PlaybackQueue;
import app.media.TrackRequest;
import app.platform.AppHelpers;
import app.player.ShowBitmapTask;
import media.PendingBatch;
import zip.ZipEvent;
import app.registry.PendingCallback;
import app.registry.ResultHandler;
import app.result.DialogHost;

import android.content.Intent;
import android.content.IntentSender;
import android.graphics.Bitmap;
import android.os.Build;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.activity.l_2;

import com.jallatro.filetransferapp.R;
import com.jallatro.filetransferapp.media_viewer.PlaybackActivity;
import com.jallatro.filetransferapp.media_viewer.PlayerService;
import com.google.android.gms.internal.ads.tn;

import java.io.Serializable;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.net.InterfaceAddress;
import java.net.NetworkInterface;
import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.concurrent.Semaphore;

public final class ActionRunnable implements Runnable {
    /**
     * Selects the branch in run: 0 to 7 have their own case, and any other value falls to the
     * progress update.
     */
    public final int kind;
    public final Object target;
    /**
     * Meaning depends on kind: the session number for 0, a request code for 1 and 2, a list or
     * track position for 3 to 7, and the overall progress for the default case.
     */
    public final int index;
    public final Object payload;

    /**
     * Always builds kind 0 and ignores its last argument; AnnounceTimerTask reaches this overload
     * because its argument types match it more closely than the general one.
     */
    public ActionRunnable(TransferState target, int index, String payload, int unused) {
        this.kind = 0;
        this.target = target;
        this.index = index;
        this.payload = payload;
    }

    @Override
    public final void run() {
        int index = this.index;
        Object payload = this.payload;
        Object target = this.target;
        switch (this.kind) {
            case 0:
                TransferState state = (TransferState) target;
                // Held across the whole check and send and released on both exits, so
                // announcements for one state go out one at a time.
                Semaphore d = (Semaphore) state.fileNames;
                d.acquireUninterruptibly();
                // Guards fileCount, which RecvSetupTask bumps when it stops or restarts
                // announcing; it is held only for the comparison.
                Semaphore d2 = (Semaphore) state.lock;
                d2.acquireUninterruptibly();
                // Only announce while this task still belongs to the current session.
                boolean z = true;
                // Example: a task created for session 5 that fires after a restart moved fileCount
                // to 7 releases both semaphores and sends nothing.
                if (index != state.fileCount) {
                    z = false;
                }
                d2.release();
                if (!z) {
                    d.release();
                    break;
                } else {
                    // An empty address means no Wi-Fi, so inetAddress stays null and the send is
                    // skipped.
                    String iP = app.util.AppUtils.getWifiIpAddress();
                    InetAddress inetAddress = null;
                    if (!iP.equals("")) {
                        try {
                            // Takes the first address of the Wi-Fi interface that has a broadcast
                            // address; IPv6 entries report none and are passed over.
                            NetworkInterface byInetAddress = NetworkInterface.getByInetAddress(InetAddress.getByName(iP));
                            byInetAddress.getInterfaceAddresses().size();
                            Iterator it = byInetAddress.getInterfaceAddresses().iterator();
                            while (it.hasNext()) {
                                inetAddress = ((InterfaceAddress) it.next()).getBroadcast();
                                if (inetAddress != null) {
                                    inetAddress.getHostAddress();
                                    break;
                                }
                            }
                        } catch (Exception e) {
                            e.getLocalizedMessage();
                        }
                    }
                    if(inetAddress != null){
                        // The socket is null when RecvSetupTask could not open it or has already
                        // closed it.
                        if((DatagramSocket)  state.socket != null){
                            Charset utf8 = Charset.forName("UTF-8");
                            byte[] bytes = ((String) payload).getBytes(utf8);
                            // The message goes out as UTF-8 to port 6969, the port the receiver's
                            // socket is bound to; send errors, such as on a socket closed
                            // mid-send, are dropped.
                            DatagramPacket packet = new DatagramPacket(bytes,bytes.length,inetAddress,6969);
                            try {
                                ((DatagramSocket)  state.socket).send(packet);
                            } catch (Exception e) {
                                e.getLocalizedMessage();
                            }
                        }
                    }
                    d.release();
                    break;
                }
            case 1:
                // Looks up the key registered for the request code; with no live callback the
                // result is stored in f and the key leaves g, otherwise the callback runs only if
                // the key can be removed from d, so a second delivery for the same key is dropped.
                l_2 l2 = (l_2) target;
                DialogHost dialogHost = (DialogHost) payload;
                Object obj = dialogHost.value;
                String str = (String) l2.a.get(index);
                if (str == null) {
                    break;
                }
                PendingCallback pending = (PendingCallback) l2.e.get(str);
                if ((pending != null ? pending.callback : null) == null) {
                    l2.g.remove(str);
                    l2.f.put(str, obj);
                    break;
                } else {
                    ResultHandler contract = pending.callback;
                    if (l2.d.remove(str)) {
                        contract.handle(obj);
                        break;
                    } else {
                        break;
                    }
                }
            case 2:
                l_2 l3 = (l_2) target;
                IntentSender.SendIntentException send = (IntentSender.SendIntentException) payload;
                // Reports the failed IntentSender launch to l3.a as result code 0, with an Intent
                // carrying the exception under the contract's extra key.
                l3.a(index, 0, new Intent().setAction("androidx.activity.result.contract.action.INTENT_SENDER_REQUEST").putExtra("androidx.activity.result.contract.extra.SEND_INTENT_EXCEPTION", send));
                break;
            case 3:
                ((ItemCallback) ((tn) target).u).onItem(index, (Serializable) payload);
                break;
            case 4:
                int inter = index;
                PlaybackQueue playbackQueue = (PlaybackQueue) target;
                ArrayList list = (ArrayList) playbackQueue.items;
                // index must lie inside the queue's item list or get throws; the metadata is read
                // on the thread running this task.
                AudioMetadata trackMetadata = app.util.AppUtils.getTrackMetadata((FileEntry) list.get(inter));
                Bitmap bitmapCompress = trackMetadata.getAlbumArt();
                TrackRequest request = (TrackRequest) payload;
                PlayerService playerService = (PlayerService) request.service;
                AppHelpers.runOnMainThreadDelayed(0, new ShowBitmapTask(playerService, request.requestId, inter, trackMetadata, bitmapCompress));
                break;
            case 5:
                PlaybackActivity playbackActivity = (PlaybackActivity) target;
                AudioMetadata metadata = (AudioMetadata) payload;
                Bitmap bitmapCompress2 = metadata.getAlbumArt();
                // Art is read on the current thread, and only the view update is posted, as kind 6
                // with the same index.
                AppHelpers.runOnMainThreadDelayed(0, new ActionRunnable(playbackActivity, index, (Object) bitmapCompress2, 6));
                break;
            case 6:
                PlaybackActivity playbackActivity2 = (PlaybackActivity) target;
                // Drops stale art: if art for track 3 arrives after the selection moved to 4,
                // nothing changes.
                if (playbackActivity2.selectedIndex == index) {
                    Bitmap bitmap = (Bitmap) payload;
                    // Real art clears the placeholder's tint and gets 3.0 rounded corners; no art
                    // shows the tinted music icon with square corners, so each path resets what
                    // the other set on the reused view.
                    if (bitmap != null) {
                        playbackActivity2.albumArtImage.setImageBitmap(bitmap);
                        playbackActivity2.albumArtImage.clearColorFilter();
                        utils.AppUtils.setRoundedCorners(playbackActivity2.albumArtImage, 3.0f);
                    } else {
                        playbackActivity2.albumArtImage.setImageResource(R.drawable.transfer_music);
                        playbackActivity2.albumArtImage.setColorFilter(helpers.AppUtils.getTextColor());
                        utils.AppUtils.setRoundedCorners(playbackActivity2.albumArtImage, 0.0f);
                    }
                }
                break;
            case 7:
                PlaybackActivity playbackActivity3 = (PlaybackActivity) target;
                // Starts the player at track index; the file list travels as a copy in the static
                // PendingBatch.pendingFiles rather than as an extra, and pi lets the service send
                // a result back for request code 100.
                Intent newIntent = new Intent(playbackActivity3, PlayerService.class);
                newIntent.putExtra("ind", index);
                ArrayList files = (ArrayList) payload;
                PendingBatch.pendingFiles = new ArrayList<>(files);
                newIntent.putExtra("pi", playbackActivity3.createPendingResult(100, new Intent(), 33554432));
                try {
                    // From API 26 a foreground start is used; if it throws, a plain startService
                    // is tried, and each failure is logged under its own event.
                    if (Build.VERSION.SDK_INT >= 26) {
                        playbackActivity3.startForegroundService(newIntent);
                    } else {
                        playbackActivity3.startService(newIntent);
                    }
                } catch (Exception e2) {
                    app.util.AppUtils.logEvent("PlayerService_startForeground_err");
                    try {
                        playbackActivity3.startService(newIntent);
                    } catch (Exception e3) {
                        app.util.AppUtils.logEvent("PlayerService_startService_err");
                    }
                }
                break;
            default:
                // index is the overall progress, and the snapshot's currentFileProgress is a
                // fraction for the current file, negative when there is none.
                CompositeTask compositeTask = (CompositeTask) target;
                ZipEvent progressSnapshot = (ZipEvent) payload;
                String strB = progressSnapshot.getStatusText();
                CompositeTask.setTextAndSize((TextView) compositeTask.target, strB);
                // Animates only when the bar moves forward; the animated overload exists from API
                // 24.
                boolean z2 = ((ProgressBar) compositeTask.helper).getProgress() < index;
                int i = Build.VERSION.SDK_INT;
                if (i >= 24) {
                    ((ProgressBar) compositeTask.helper).setProgress(index, z2);
                } else {
                    ((ProgressBar) compositeTask.helper).setProgress(index);
                }
                ((ProgressBar) compositeTask.primary).setVisibility(progressSnapshot.currentFileProgress < 0.0d ? 4 : 0);
                ((TextView) compositeTask.guard).setVisibility((progressSnapshot.currentFileProgress < 0.0d) ? 4 : 0);
                // Example: 0.42 gives 42, so the percent label and bar update; -0.5 gives -50, so
                // the hidden views are left as they are.
                int i2 = (int) (progressSnapshot.currentFileProgress * 100.0d);
                if (i2 >= 0) {
                    CompositeTask.setTextAndSize((TextView) compositeTask.guard, progressSnapshot.getPercentText());
                    boolean z3 = ((ProgressBar) compositeTask.primary).getProgress() < i2;
                    if (i >= 24) {
                        ((ProgressBar) compositeTask.primary).setProgress(i2, z3);
                    } else {
                        ((ProgressBar) compositeTask.primary).setProgress(i2);
                    }
                    break;
                }
                break;
        }
    }

    /**
     * General constructor with an explicit kind; kind 5 uses it to build the kind 6 follow-up.
     */
    public ActionRunnable(Object target, int index, Object payload, int kind) {
        this.kind = kind;
        this.target = target;
        this.index = index;
        this.payload = payload;
    }

    /**
     * Same as the general constructor, with payload and index swapped in the parameter list.
     */
    public ActionRunnable(Object target, Object payload,  int index, int kind) {
        this.kind = kind;
        this.target = target;
        this.payload = payload;
        this.index = index;
    }
}
