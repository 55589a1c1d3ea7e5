/*
 * Tests the receiving end of a transfer. It opens the receive screen, which binds the transfer
 * server on a free port, and talks to it with hand-written messages over a plain loopback socket.
 * say() writes one message and reads the single reply on a background thread, idling the main
 * looper meanwhile so the screen's work can go on. The tests cover naming and folder choice, a
 * dropped connection, progress with cancel, and full storage. tearDown closes the socket, waits
 * for the batch to end, then destroys the screen and stops the server.
 */
package app.transfer3;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;
import static com.jallatro.filetransferapp.TestDevice.waitFor;

import android.app.Dialog;
import android.os.Environment;
import android.os.Looper;
import android.widget.TextView;

import app.notify.Notifier;
import app.transfer.session.TransferServer;
import app.util.AppUtils;

import com.jallatro.filetransferapp.R;
import com.jallatro.filetransferapp.TestDevice;
import com.jallatro.filetransferapp.device_to_device.receive.RecvActivity;

import java.io.File;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowStatFs;

/**
 * The receive screen's side of the device protocol, with the sending side written out by hand on
 * a loopback socket: each message is answered "OK" or "ERROR" before the next one goes.
 */
@RunWith(RobolectricTestRunner.class)
public class TransferReceiverTest {
    /**
     * A single background thread does the blocking reads, so the test thread stays free to idle
     * the main looper; it is shut down in tearDown.
     */
    private final ExecutorService replies = Executors.newSingleThreadExecutor();
    private ActivityController<RecvActivity> recv;
    private Socket peer;
    private File received;

    @Before
    public void setUp() throws Exception {
        TestDevice.prepare();
        int port;
        // Binding port 0 lets the system pick a free port. The port is released and stored as the
        // "port" preference for the receive screen's server.
        try (ServerSocket probe = new ServerSocket(0)) {
            port = probe.getLocalPort();
        }
        AppUtils.putIntPref(port, "port");
        recv = Robolectric.buildActivity(RecvActivity.class).setup();
        // The socket below can connect only once the server reports that it is bound.
        waitFor(() -> TransferServer.INSTANCE.state.bound);
        peer = new Socket("127.0.0.1", port);
        // Plain files of type "file" land in this folder under shared storage, as the tests below
        // check.
        received = new File(Environment.getExternalStorageDirectory(), "Download/File Transfer App");
    }

    @After
    public void tearDown() throws Exception {
        // The receiver ends its batch before the screen goes.
        peer.close();
        // Waits until scanScheduled is false before the lifecycle is driven through to destroy.
        waitFor(() -> !recv.get().scanScheduled);
        recv.pause().stop().destroy();
        // TransferServer.INSTANCE and Notifier.instance are shared by all tests, so both are
        // stopped or emptied here before the next test builds a fresh screen.
        TransferServer.INSTANCE.stop(false);
        Notifier.instance.queue.clear();
        replies.shutdownNow();
    }

    @Test
    public void filesAreNamedAsTheSenderSaysWithoutOverwriting() throws Exception {
        File trip = new File(received, "Camera/Trip");
        trip.mkdirs();
        // An existing plan.txt holding "old" in Camera/Trip sets up the name clash below.
        Files.write(new File(trip, "plan.txt").toPath(), "old".getBytes(StandardCharsets.UTF_8));

        // The batch header names two files and the base folder Camera. The unknown "Hello" gets
        // ERROR without closing the connection, and a progress message between files is accepted.
        assertEquals("OK", say("TransferFiles.Count:\"2\";From:\"Peer\";ExternalBaseDir:\"Camera\";"));
        assertEquals("ERROR", say("Hello"));
        assertEquals("OK", say("VideoImportProgress:\"0.500\";CurFile:\"a.mp4\";"));
        // RelativeLocation Trip is placed under the base folder. The next message, "new", is taken
        // as the file's three-byte body because Size is 3.
        assertEquals("OK", say("TransferFile.Name:\"plan.txt\";Type:\"file\";Size:\"3\";RelativeLocation:\"Trip\";"));
        assertEquals("OK", say("new"));
        // The type, not the name, picks the folder.
        assertEquals("OK", say("TransferFile.Name:\"scan.raw\";Type:\"image\";Size:\"2\";"));
        assertEquals("OK", say("ab"));

        assertEquals("old", read(new File(trip, "plan.txt")));
        // The clash is solved by numbering: plan.txt keeps "old" and the new body goes to
        // plan(1).txt.
        assertEquals("new", read(new File(trip, "plan(1).txt")));
        assertEquals("ab", read(new File(Environment.getExternalStorageDirectory(),
                "Pictures/File Transfer App/Camera/scan.raw")));
        // Done with the batch, the screen announces itself again.
        waitFor(() -> !recv.get().scanScheduled);
        shadowOf(Looper.getMainLooper()).idle();
        // The looper is idled first so that posted work has run; a non-null timer in the socket
        // state is the sign checked.
        assertNotNull(recv.get().socketState.timer);
    }

    @Test
    public void droppedConnectionRemovesThePartFile() throws Exception {
        assertEquals("OK", say("TransferFiles.Count:\"1\";From:\"Peer\";"));
        // Only 4 of the 10 announced bytes arrive before the socket closes.
        assertEquals("OK", say("TransferFile.Name:\"part.bin\";Type:\"file\";Size:\"10\";"));
        peer.getOutputStream().write(new byte[4]);
        File part = new File(received, "part.bin");
        waitFor(() -> part.length() == 4);

        peer.close();
        waitFor(() -> !part.exists() && !recv.get().scanScheduled);
    }

    @Test
    public void progressShowsBytesAndSpeedAndCancelStopsTheTransfer() throws Exception {
        assertEquals("OK", say("TransferFiles.Count:\"1\";From:\"Peer\";"));
        assertEquals("OK", say("TransferFile.Name:\"part.bin\";Type:\"file\";Size:\"1000\";"));
        File part = new File(received, "part.bin");
        // A part a little over each second: the speed is measured in whole seconds.
        for (int done = 100; done <= 300; done += 100) {
            // The first 100 bytes go at once and the next two lots each after 1.1 s, so at least
            // two whole seconds pass between the first and last write. Each round waits until the
            // file on disk has caught up.
            Thread.sleep(done > 100 ? 1100 : 0);
            peer.getOutputStream().write(new byte[100]);
            int bytes = done;
            waitFor(() -> part.length() == bytes);
        }
        Dialog progress = ShadowDialog.getLatestDialog();
        String speed = recv.get().getString(R.string.speed);
        // The size line shows bytes written over the announced 1000, and the speed line must begin
        // with the localized speed label.
        waitFor(() -> "300 bytes / 1000 bytes".equals(text(progress, R.id.tv_progress_size))
                && text(progress, R.id.tv_progress_speed).startsWith(speed));

        // Cancel, then Yes: the connection closes and the part file goes.
        progress.findViewById(R.id.layout_progress_cancel).performClick();
        // The latest dialog is now the confirmation raised by the cancel tap.
        ShadowDialog.getLatestDialog().findViewById(R.id.positive_button).performClick();
        waitFor(() -> !part.exists() && !recv.get().scanScheduled);
    }

    private static String text(Dialog dialog, int id) {
        return ((TextView) dialog.findViewById(id)).getText().toString();
    }

    @Test
    public void fileIsRefusedWhenStorageIsFull() throws Exception {
        // Registers the external storage as 1 << 20 blocks with none free or available, so even
        // the two-byte file must be refused.
        ShadowStatFs.registerStats(Environment.getExternalStorageDirectory(), 1 << 20, 0, 0);
        assertEquals("OK", say("TransferFiles.Count:\"1\";From:\"Peer\";"));
        assertEquals("OK", say("TransferFile.Name:\"big.bin\";Type:\"file\";Size:\"2\";"));
        // The refusal is the reply to the body itself, and no partial file is left.
        assertEquals("ERROR", say("ab"));
        assertFalse(new File(received, "big.bin").exists());

        // Once the sender gives up, the screen tells why.
        peer.close();
        String notice = recv.get().getString(R.string.not_enough_space);
        waitFor(() -> ShadowDialog.getLatestDialog() != null && notice.equals(
                ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.tv_title)).getText().toString()));
    }

    // Sends one message and returns the receiver's reply, running the main looper meanwhile.
    private String say(String message) throws Exception {
        OutputStream out = peer.getOutputStream();
        out.write(message.getBytes(StandardCharsets.UTF_8));
        out.flush();
        InputStream in = peer.getInputStream();
        // The read blocks, so it runs on the replies thread. Only what the first read returns, at
        // most 128 bytes, is taken as the reply, and end of stream (-1) gives an empty string.
        Future<String> reply = replies.submit(() -> {
            byte[] buffer = new byte[128];
            int n = in.read(buffer);
            return n > 0 ? new String(buffer, 0, n, StandardCharsets.UTF_8) : "";
        });
        // waitFor idles the main looper while the reply is pending, so main-thread work the
        // receiver posts can run before it answers.
        waitFor(reply::isDone);
        return reply.get();
    }

    private static String read(File file) throws Exception {
        return new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8);
    }
}
