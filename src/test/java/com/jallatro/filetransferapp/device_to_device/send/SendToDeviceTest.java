/*
 * Exercises a whole send between the two screens in one process. setUp reserves a free port for
 * the receiver. The tests build MainActivity, SendActivity and RecvActivity under Robolectric,
 * feed the receiver's announcement to NetScanner.INSTANCE either as a UDP datagram or through
 * handleMessage, and click through the device list and the confirmation dialog.
 * TransferServer.INSTANCE, NetScanner.INSTANCE, Notifier.instance.queue and PendingBatch live for
 * the whole process, so tearDown resets the ones a test can leave running or filled before the
 * next test starts.
 */
package com.jallatro.filetransferapp.device_to_device.send;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static com.jallatro.filetransferapp.TestDevice.waitFor;

import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.widget.TextView;

import app.devices.DeviceNode;
import app.devices.FileInfo;
import app.files.model.FileEntry;
import app.files.source.MediaFile2;
import app.netsend.NetScanner;
import app.netsend.StopSocketTask;
import app.notify.DialogConfig;
import app.notify.Notifier;
import app.transfer.session.TransferServer;
import app.util.AppUtils;
import base.NavBarController;
import media.PendingBatch;

import com.jallatro.filetransferapp.App;
import com.jallatro.filetransferapp.R;
import com.jallatro.filetransferapp.TestDevice;
import com.jallatro.filetransferapp.activities.MainActivity;
import com.jallatro.filetransferapp.device_to_device.receive.RecvActivity;

import java.io.File;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.SocketException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Random;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

/**
 * Device to device on this machine: the receive screen runs the transfer server on 127.0.0.1, the
 * send screen hears the receiver's announcement on UDP 6969, and the picked file is sent to it.
 */
@RunWith(RobolectricTestRunner.class)
public class SendToDeviceTest {
    private App app;
    /**
     * The free port chosen in setUp; it is both the receiver's "port" preference and the port the
     * announcements name.
     */
    private int port;
    /**
     * Either screen stays null in tests that build only the other, which is why tearDown checks
     * both.
     */
    private ActivityController<RecvActivity> recv;
    private ActivityController<SendActivity> send;

    @Before
    public void setUp() throws Exception {
        app = TestDevice.prepare();
        // Port 0 makes the system choose a free port; the probe is closed at once so the receiver
        // can bind it.
        try (ServerSocket probe = new ServerSocket(0)) {
            port = probe.getLocalPort();
        }
        AppUtils.putIntPref(port, "port");
    }

    @After
    public void tearDown() throws Exception {
        if (recv != null) {
            recv.pause().stop().destroy();
        }
        if (send != null) {
            send.pause().stop().destroy();
        }
        TransferServer.INSTANCE.stop(false);
        // Results left in the shared queue would otherwise be read by finishedMessage in a later
        // test.
        Notifier.instance.queue.clear();
        // Discovery restarts on its own thread after a send; stop it until UDP 6969 is free.
        waitFor(() -> {
            // Each poll stops the scanner's socket right away, then succeeds only once a socket
            // can bind 6969; try-with-resources closes that test socket, leaving the port free.
            new StopSocketTask(NetScanner.INSTANCE, 0).run();
            try (DatagramSocket free = new DatagramSocket(6969)) {
                return true;
            } catch (SocketException e) {
                return false;
            }
        });
    }

    @Test
    public void pickedFolderArrivesFileByFile() throws Exception {
        File picked = new File(app.getCacheDir(), "Trip");
        picked.mkdirs();
        byte[] data = new byte[300000];
        // A fixed seed gives the same 300000 bytes on every run, and they are compared byte for
        // byte after the transfer.
        new Random(7).nextBytes(data);
        Files.write(new File(picked, "notes.bin").toPath(), data);
        Files.write(new File(picked, "plan.txt").toPath(), "day one".getBytes(StandardCharsets.UTF_8));
        Files.write(new File(picked, "view.jpg").toPath(), "jpeg".getBytes(StandardCharsets.UTF_8));

        // The picked folder goes in the folder list and the file list stays empty, so the question
        // names a folder.
        sendFromMainScreen(new ArrayList(), new ArrayList(Arrays.asList(new FileEntry(picked.getPath()))), "Send this folder to \"Receiver\"?");
        // The receiver writes a sent folder under Download/File Transfer App with its own name,
        // here Trip.
        File folder = new File(Environment.getExternalStorageDirectory(), "Download/File Transfer App/Trip");
        assertArrayEquals(data, Files.readAllBytes(new File(folder, "notes.bin").toPath()));
        assertEquals("day one", new String(Files.readAllBytes(new File(folder, "plan.txt").toPath()), StandardCharsets.UTF_8));
        // The finished message names what went (a photo and other files) and the receiving phone.
        assertEquals("Transfer complete (3 files): The files were sent to \"Receiver\".", finishedMessage());
    }

    @Test
    public void galleryPhotoGoesAsAPhoto() throws Exception {
        File photo = new File(app.getCacheDir(), "beach.jpg");
        Files.write(photo.toPath(), "jpeg".getBytes(StandardCharsets.UTF_8));
        MediaFile2 chosen = new MediaFile2(1, Uri.fromFile(photo), "beach.jpg", false, photo.length(), "");
        // The photo is marked as chosen, the way the gallery marks a picked item.
        chosen.selected = true;

        sendFromMainScreen(new ArrayList(Arrays.asList(chosen)), new ArrayList(), "Send this photo to \"Receiver\"?");
        // The receiver saved a photo, not a video.
        assertEquals(1, new File(Environment.getExternalStorageDirectory(), "Pictures/File Transfer App").list().length);
        // The receiver records in preferences which kind of media it saved: the photo flag is set
        // and the video flag is not.
        assertTrue(AppUtils.getBooleanPref("imageSaved"));
        assertFalse(AppUtils.getBooleanPref("videoSaved"));
        assertEquals("Transfer complete (1 file): The photo was sent to \"Receiver\".", finishedMessage());
    }

    // The sender's finished message. Both phones share this process's result queue, and the
    // sender's screen shows the first one queued: the sender's may wait behind the receiver's.
    private static String finishedMessage() throws Exception {
        ArrayList<String> results = new ArrayList<>();
        waitFor(() -> {
            // Each poll starts from an empty list, so items seen on earlier polls are not counted
            // twice.
            results.clear();
            for (android.app.Dialog done : ShadowDialog.getShownDialogs()) {
                TextView message = done.findViewById(R.id.tv_message);
                // Dialogs without a message view are skipped; the rest read as "title: message",
                // the same form used for queued results.
                if (message != null) {
                    results.add(((TextView) done.findViewById(R.id.tv_title)).getText() + ": " + message.getText());
                }
            }
            for (Object queued : Notifier.instance.queue.toArray()) {
                results.add(((DialogConfig) queued).title + ": " + ((DialogConfig) queued).message);
            }
            // Only finished messages count; anything else is filtered out, and the first one left
            // is returned.
            results.removeIf(text -> !text.startsWith("Transfer complete"));
            return !results.isEmpty();
        });
        return results.get(0);
    }

    // The main screen hands the chosen items to the send screen, as its send button does; they go
    // to the receive screen on this machine after the question that names what goes.
    private void sendFromMainScreen(ArrayList files, ArrayList dirs, String question) throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // NavBarController starts the send screen from main; the shadow hands back that intent, so
        // SendActivity is built with the extras main put in it.
        NavBarController.start(main, files, dirs, SendActivity.class);
        send = Robolectric.buildActivity(SendActivity.class, shadowOf(main).getNextStartedActivity()).setup();
        // The scanner must be listening before the announcement goes out, since a UDP datagram
        // sent to an unbound port is dropped.
        waitFor(NetScanner.INSTANCE::isListening);
        recv = Robolectric.buildActivity(RecvActivity.class).setup();
        // Waiting until the server is bound means the connection made after the confirmation finds
        // a listener.
        waitFor(() -> TransferServer.INSTANCE.state.bound);

        // The receiver's announcement as RecvSetupTask words it; loopback has no broadcast
        // address, so it goes to this machine's scanner directly.
        byte[] hello = announcement("Receiver", port, "phone").getBytes(StandardCharsets.UTF_8);
        try (DatagramSocket udp = new DatagramSocket()) {
            udp.send(new DatagramPacket(hello, hello.length, InetAddress.getByName("127.0.0.1"), 6969));
        }
        HashMap peers = (HashMap) send.get().peers.devices;
        waitFor(() -> peers.size() == 1);
        DeviceNode node = (DeviceNode) peers.values().iterator().next();
        assertEquals("Receiver", node.view.getText().toString());

        // As a Cancel on an earlier send from this screen leaves it: the next send still goes whole.
        send.get().receiveState.cancelled = true;
        node.view.performClick();
        assertEquals(question, ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.tv_title)).getText().toString());
        ShadowDialog.getLatestDialog().findViewById(R.id.positive_button).performClick();
        // Waits until the sender is done and the receiver has no scan scheduled, then idles the
        // main looper so work posted by the transfer, such as result dialogs, runs before the
        // asserts.
        waitFor(() -> !send.get().sending && !recv.get().scanScheduled);
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void unreachableReceiverEndsTheSendWithAnError() throws Exception {
        File picked = new File(app.getCacheDir(), "one.txt");
        Files.write(picked.toPath(), "x".getBytes(StandardCharsets.UTF_8));
        // Sets the pending folder list directly, in place of the intent main would send.
        PendingBatch.pendingDirs = new ArrayList(Arrays.asList(new FileEntry(picked.getPath())));
        send = Robolectric.buildActivity(SendActivity.class).setup();
        // Nothing listens on the announced port.
        NetScanner.INSTANCE.handleMessage(announcement("Gone", port, "phone"));
        // The first device added is found under key 0.
        DeviceNode node = (DeviceNode) ((HashMap) send.get().peers.devices).get(0);

        node.view.performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.positive_button).performClick();
        String error = app.getString(R.string.error);
        // The send has ended and the last shown dialog carries the error title; waitFor repeats
        // the check until both hold.
        waitFor(() -> !send.get().sending && error.equals(((TextView) ShadowDialog.getLatestDialog()
                .findViewById(R.id.tv_title)).getText().toString()));
    }

    @Test
    public void scannerListsEachDeviceOnceAndFollowsItsMoves() throws Exception {
        send = Robolectric.buildActivity(SendActivity.class).setup();
        NetScanner scanner = NetScanner.INSTANCE;
        HashMap peers = (HashMap) send.get().peers.devices;

        // An announcement whose prefix is not "TransferPhotos." adds no device; each message is
        // followed by idling the main looper so the list update posted there has run.
        scanner.handleMessage(announcement("Tab", 5001, "pad").replace("TransferPhotos.", "Other."));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(0, peers.size());

        scanner.handleMessage(announcement("Tab", 5001, "pad"));
        shadowOf(Looper.getMainLooper()).idle();
        // The same name and kind of device at a new port updates the one entry, so the list still
        // holds one and shows port 5002.
        scanner.handleMessage(announcement("Tab", 5002, "pad"));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, peers.size());
        FileInfo tab = ((DeviceNode) peers.values().iterator().next()).info;
        assertEquals("127.0.0.1", tab.ip);
        assertEquals("5002", tab.port);
        // The "pad" device field sets isPad and the "Android" os field sets isAndroid.
        assertTrue(tab.isPad);
        assertTrue(tab.isAndroid);

        // The same name on another kind of device is another device.
        scanner.handleMessage(announcement("Tab", 5002, "phone"));
        // Name and kind together identify a device, so the phone called Tab becomes a second
        // entry.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(2, peers.size());
    }

    // The receiver's announcement, in the words RecvSetupTask uses.
    private static String announcement(String name, int port, String device) {
        return "TransferPhotos.DeviceName:\"" + name + "\";ip:\"127.0.0.1\";port:\"" + port
                + "\";device:\"" + device + "\";v:\"2\";os:\"Android\";";
    }
}
