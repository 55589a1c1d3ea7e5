/*
 * Receives UDP datagrams from peers, parses each one that starts with "TransferPhotos." into a
 * FileInfo, and posts a DeviceViewTask to the main thread. That task either adds the device or
 * updates the address of a known one. The single INSTANCE shares its socket and listening flag
 * with StopSocketTask, which either stops listening by clearing the flag and closing the socket,
 * or calls listen(). The listening flag is read and written under lock, but the socket field is
 * not. activity must be set before a message arrives, because handleMessage reads it without a
 * check.
 */
package app.netsend;

import com.jallatro.filetransferapp.device_to_device.send.SendActivity;

import app.core.ByteBuf;
import data.DataChunk;
import app.devices.DeviceNode;
import app.devices.FileInfo;
import app.peers.PeerRegistry;
import app.platform.AppHelpers;
import app.util.AppUtils;

import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetSocketAddress;
import java.util.HashMap;
import java.util.Set;
import java.util.concurrent.Semaphore;

public final class NetScanner
{
    public static final NetScanner INSTANCE;
    public SendActivity activity;
    public DatagramSocket socket;
    public final Semaphore lock;
    /**
     * True while listen's receive loop should keep running; it is read through isListening.
     */
    public boolean listening;

    public NetScanner()
    {
        this.listening = false;
        this.lock = new Semaphore(1);
    }

    static
    {
        INSTANCE = new NetScanner();
    }

    public final boolean isListening()
    {
        Semaphore lock = this.lock;
        lock.acquireUninterruptibly();
        boolean listening = this.listening;
        lock.release();
        return listening;
    }

    public final void handleMessage(String str)
    {
        // Datagrams without this prefix are logged and dropped.
        if (!str.startsWith("TransferPhotos."))
        {
            AppUtils.logEvent("NetScanner_not_that_prefix");
            return;
        }

        // Each field is pulled from the text by its key; a device value of "pad" sets isPad.
        String deviceName = AppUtils.extractJsonStringValue("DeviceName", str);
        String ip = AppUtils.extractJsonStringValue("ip", str);
        String port = AppUtils.extractJsonStringValue("port", str);
        String device = AppUtils.extractJsonStringValue("device", str);
        String v = AppUtils.extractJsonStringValue("v", str);

        if (!v.isEmpty())
            Integer.parseInt(v);

        FileInfo file = new FileInfo(deviceName, ip, port);

        file.isPad = device.equals("pad");

        String os = AppUtils.extractJsonStringValue("os", str);

        if (!os.isEmpty())
        {
            boolean isAndroid = os.equals("Android");
            file.isAndroid = isAndroid;

            os.equals("iOS");
        }

        SendActivity activity = this.activity;
        PeerRegistry peers = activity.peers;

        Semaphore lock = (Semaphore) peers.lock;
        lock.acquireUninterruptibly();

        HashMap peersMap = (HashMap) peers.devices;
        Set keys = peersMap.keySet();

        boolean contains = false;

        // A peer counts as known when both its name and its isPad value match; the lock is
        // released before any task is posted.
        for (Object keyObj : keys)
        {
            Integer key = (Integer) keyObj;

            DeviceNode entry = (DeviceNode) peersMap.get(key);
            FileInfo existing = entry.info;

            boolean sameName = existing.name.equals(file.name);
            boolean sameDevice = existing.isPad == file.isPad;
            if (sameName && sameDevice) {
                contains = true;
                break;
            }
        }
        lock.release();

        Semaphore peersLock = activity.peersLock;

        // New peer: taking activity.peersLock blocks this thread until a permit is free, and the
        // posted kind-1 task gives it back when it finishes.
        if (!contains)
        {
            peersLock.acquireUninterruptibly();
            AppHelpers.runOnMainThreadDelayed(0, new DeviceViewTask(activity, file, 1));
        }
        else
        {
            // Known peer: rescans under the registry lock, and a kind-0 task is posted only when
            // that peer's ip or port differs from the message.
            Semaphore lock2 = (Semaphore) peers.lock;
            lock2.acquireUninterruptibly();

            keys = peersMap.keySet();
            boolean changedDevice = false;

            for (Object keyObj : keys)
            {
                Integer key = (Integer) keyObj;

                DeviceNode entry = (DeviceNode) peersMap.get(key);
                FileInfo existing = entry.info;

                if (!existing.name.equals(file.name))
                    continue;

                if (existing.isPad != file.isPad)
                    continue;

                FileInfo current = entry.info;
                // For example, the same name and isPad with a port changed from 5000 to 5001 sets
                // changedDevice.
                if (!current.ip.equals(file.ip) || !current.port.equals(file.port))
                {
                    changedDevice = true;
                    break;
                }
            }

            lock2.release();

            if (changedDevice)
            {
                peersLock.acquireUninterruptibly();
                AppHelpers.runOnMainThreadDelayed(0, new DeviceViewTask(activity, file, 0));
            }
        }
    }

    // Listens on UDP port 6969 and hands each received datagram to handleMessage.
    public final void listen()
    {
        Semaphore lock = this.lock;

        // Clears the flag first so a loop from an earlier call stops at its next check, then
        // closes any old socket before binding again.
        lock.acquireUninterruptibly();
        this.listening = false;
        lock.release();

        if (this.socket != null)
        {
            this.socket.close();
            this.socket = null;
        }

        try
        {
            // Binds to the wildcard address; if the constructor throws, socket stays null and the
            // method returns without listening.
            InetSocketAddress localAddr = new InetSocketAddress(6969);
            this.socket = new DatagramSocket(localAddr);
            this.socket.setReuseAddress(true);
            this.socket.setReceiveBufferSize(1024);
        }
        catch (Exception e)
        {
            e.getLocalizedMessage();
        }

        if (this.socket != null)
        {
            lock.acquireUninterruptibly();
            this.listening = true;
            lock.release();

            while (isListening())
            {
                // Each datagram gets a fresh 1024-byte buffer, so a longer datagram is cut to 1024
                // bytes.
                byte[] buffer = new byte[1024];
                DatagramPacket packet = new DatagramPacket(buffer, 1024);

                try
                {
                    DatagramSocket socket = this.socket;
                    if (socket != null)
                        socket.receive(packet);

                    // A message that arrives after the flag was cleared is dropped. Closing the
                    // socket from StopSocketTask makes receive throw; the catch absorbs it and the
                    // loop then rechecks the flag.
                    if (packet.getLength() > 0 && isListening())
                    {
                        byte[] data = packet.getData();
                        int length = packet.getLength();

                        DataChunk buf = new DataChunk(length, data);
                        String decoded = ((ByteBuf) buf.data).decode(ByteBuf.UTF_8);

                        handleMessage(decoded);
                    }
                }
                catch (Exception e) {}
            }

            // If the flag was set again after the loop saw it false, listening restarts with a new
            // socket.
            if (isListening())
                listen();
        }
    }
}
