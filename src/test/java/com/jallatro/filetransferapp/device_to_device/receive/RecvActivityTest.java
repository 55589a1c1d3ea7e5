/*
 * Checks that the receive screen starts the process-wide transfer server only once the shadowed
 * Wi-Fi connection reports an address, and that the server can still be stopped when its port is
 * held by another socket. Each test prepares the app, stores a port in the "port" preference, sets
 * the address through setWifiAddress and then builds RecvActivity. tearDown dismantles the screen
 * and stops TransferServer.INSTANCE, which the whole process shares.
 */
package com.jallatro.filetransferapp.device_to_device.receive;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static com.jallatro.filetransferapp.TestDevice.waitFor;

import android.content.Context;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;

import app.transfer.session.TransferServer;
import app.util.AppUtils;

import com.jallatro.filetransferapp.App;
import com.jallatro.filetransferapp.TestDevice;

import java.net.InetAddress;
import java.net.ServerSocket;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class RecvActivityTest {
    private ActivityController<RecvActivity> recv;

    @After
    public void tearDown() {
        recv.pause().stop().destroy();
        TransferServer.INSTANCE.stop(false);
    }

    @Test
    public void receiverStartsOnceWifiComesUp() throws Exception {
        App app = TestDevice.prepare();
        // Binding port 0 lets the system pick a free port; closing the probe frees it again so the
        // server can bind it later.
        try (ServerSocket probe = new ServerSocket(0)) {
            AppUtils.putIntPref(probe.getLocalPort(), "port");
        }
        // A null address means no Wi-Fi when the screen opens, so setup() must leave the server
        // stopped.
        setWifiAddress(app, null);
        recv = Robolectric.buildActivity(RecvActivity.class).setup();
        assertFalse(TransferServer.INSTANCE.isRunning());

        // Wi-Fi comes up after the screen's first retry, a second after it opened.
        Thread.sleep(1500);
        setWifiAddress(app, InetAddress.getByName("127.0.0.1"));
        // The server takes connections and the screen announces itself.
        waitFor(() -> TransferServer.INSTANCE.state.bound && recv.get().socketState.timer != null);

        // Wi-Fi drops while the screen is away; coming back waits for it again.
        setWifiAddress(app, null);
        // Pausing and resuming runs the screen's resume path again with no address, which leaves
        // ipNotFound set.
        recv.pause().resume();
        assertTrue(recv.get().ipNotFound);
    }

    @Test
    public void serverThatCannotTakeItsPortStillStops() throws Exception {
        App app = TestDevice.prepare();
        setWifiAddress(app, InetAddress.getByName("127.0.0.1"));
        // The try block keeps this socket bound on the stored port for the whole test, so the
        // server started below cannot bind it.
        try (ServerSocket taken = new ServerSocket(0)) {
            AppUtils.putIntPref(taken.getLocalPort(), "port");
            recv = Robolectric.buildActivity(RecvActivity.class).setup();
            waitFor(() -> TransferServer.INSTANCE.isRunning());
            // Stopping runs on its own thread, and a join of at most 20 s turns a hang in stop
            // into a failed assertion instead of a stuck test.
            Thread stop = new Thread(() -> TransferServer.INSTANCE.stop(false));
            stop.start();
            stop.join(20000);
            assertFalse(stop.isAlive());
        }
    }

    /**
     * Writes the address into the current WifiInfo through its shadow and stores that info back on
     * the manager, so getConnectionInfo reports it; null models no Wi-Fi.
     */
    private static void setWifiAddress(App app, InetAddress address) {
        WifiManager wifi = (WifiManager) app.getSystemService(Context.WIFI_SERVICE);
        WifiInfo info = wifi.getConnectionInfo();
        shadowOf(info).setInetAddress(address);
        shadowOf(wifi).setConnectionInfo(info);
    }
}
