/*
 * Stops or restarts the receiver's UDP discovery announcements, or runs a connectivity check,
 * chosen by id. Id 0 cancels the timer, bumps the session counter under the state's lock so tasks
 * from the old session send nothing, closes the socket and hides the header loader. Id 1 does the
 * same teardown, then bumps again to get the new session, opens a broadcast socket on port 6969,
 * and schedules AnnounceTimerTask once a second. Any other id runs the activity's connectivity
 * check.
 */
package app.transfer3;

import app.log.Logger2;
import app.platform.AppHelpers;
import app.provider.ProviderSlot;
import headers.HeaderController;

import com.jallatro.filetransferapp.device_to_device.receive.RecvActivity;

import java.net.DatagramSocket;
import java.util.Timer;
import java.util.concurrent.Semaphore;

/** A {@code Runnable} which stops or starts the receiver's discovery announcements. */
public final class RecvSetupTask implements Runnable {
    public final RecvActivity activity;
    public final int id;

    public RecvSetupTask(final RecvActivity activity, final int id) {
        this.id = id;
        this.activity = activity;
    }

    @Override
    public final void run() {
        switch(id){
            case 0: {
                TransferState state = this.activity.socketState;
                Timer timer = (Timer) state.timer;
                if (timer != null) {
                    timer.cancel();
                    state.timer = null;
                }
                Semaphore lock = (Semaphore) state.lock;
                lock.acquireUninterruptibly();
                // Bumping invalidates announcement tasks already started, since each compares its
                // session with fileCount under this same lock.
                state.fileCount += 1;
                // Wraps to 0 once past 100500: 100500 becomes 100501 and is reset to 0.
                if (state.fileCount > 100500) {
                    state.fileCount = 0;
                }
                lock.release();
                DatagramSocket datagramSocket = (DatagramSocket) state.socket;
                if (datagramSocket != null) {
                    // Closing makes any send still in progress fail, and ActionRunnable drops that
                    // error.
                    datagramSocket.close();
                    state.socket = null;
                }
                ((HeaderController) activity.transferController.loader).hide();
                break;
            }
            case 1: {
                TransferState state = this.activity.socketState;
                Timer timer = (Timer) state.timer;
                if (timer != null) {
                    timer.cancel();
                    state.timer = null;
                }
                Semaphore lock = (Semaphore) state.lock;
                lock.acquireUninterruptibly();
                state.fileCount += 1;
                if (state.fileCount > 100500) {
                    state.fileCount = 0;
                }
                lock.release();
                DatagramSocket datagramSocket = (DatagramSocket) state.socket;
                if (datagramSocket != null) {
                    datagramSocket.close();
                    state.socket = null;
                }
                DatagramSocket socket = null;
                lock.acquireUninterruptibly();
                // The second bump gives the new session its own number: from 4, teardown makes 5
                // and this makes 6.
                state.fileCount += 1;
                if (state.fileCount > 100500) {
                    state.fileCount = 0;
                }
                // Read under the same lock hold as the bump, so f is exactly the value the
                // announcements will compare against.
                int f = state.fileCount;
                lock.release();
                try {
                    socket = new DatagramSocket(6969);
                    socket.setBroadcast(true);
                    socket.setReuseAddress(true);
                } catch (Exception e) {
                    e.getLocalizedMessage();
                }
                state.socket = socket;
                String deviceName = AppHelpers.getDeviceName();
                String wifiV = app.util.AppUtils.getWifiIpAddress();
                int port = app.util.AppUtils.getIntPref("port");
                // A port preference of 0 falls back to 8080.
                if (port == 0) {
                    port = 8080;
                }
                String str = "";
                if (AppHelpers.shouldDismissPlaceholder()) {
                    str = "pad";
                } else {
                    str = "phone";
                }
                // Fields are key:"value" pairs, each ended by a semicolon, carrying name, address,
                // port, device type, version 2 and OS.
                final String message = "TransferPhotos.DeviceName:\"" +
                        deviceName +
                        "\";ip:\"" +
                        wifiV +
                        "\";port:\"" +
                        port +
                        "\";device:\"" +
                        str +
                        "\";v:\"2\";os:\"Android\";";
                // Shared with AnnounceTimerTask, which increments it after each run.
                int[] counter = new int[]{0};
                Timer announceTimer = new Timer();
                state.timer = announceTimer;
                // First run immediately, then every 1000 ms; Timer.schedule with a period uses
                // fixed delay between runs.
                announceTimer.schedule(
                        new AnnounceTimerTask(state, f, message, counter),
                        0L,1000L);
                // Records the session so the activity knows which announcement round is current.
                this.activity.sessionVersion = f;
                ((HeaderController) this.activity.transferController.loader).show();
                break;
            }
            default:
                // RecvDialogListener.onResult posts this case after one second when no connection
                // is available.
                this.activity.connectivity.check(new Logger2(4, 10), new ProviderSlot(12),false);
                break;
        }

    }
}
