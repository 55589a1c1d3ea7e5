/*
 * Runs on the main thread for one discovered peer. Kind 0 copies a new ip and port onto every
 * registered peer with the same name. Any other kind places a new DeviceNode on the overlay grid,
 * registers it unless it is hidden, and makes a click on it open a send confirmation. Both paths
 * touch the UI only while the activity's deviceListController is running. Both always release
 * activity.peersLock, which NetScanner.handleMessage acquires before posting this task; without
 * that release the next post would block the scanning thread. Map access is guarded by the
 * PeerRegistry lock and placement by the GridPlacer lock, each held only around its own section.
 */
package app.netsend;

import com.jallatro.filetransferapp.device_to_device.send.SendActivity;

import L.o_2;

import android.view.View;
import android.view.ViewGroup;

import app.shimmer.TransferViewState;
import app.devices.DeviceNode;
import app.devices.FileInfo;
import app.devices.GridPlacer;
import app.devices.GridPoint;
import cards.CardClickListener;
import app.devices.Span;
import app.peers.PeerRegistry;
import app.platform.AppHelpers;
import app.util.AppUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Objects;
import java.util.concurrent.Semaphore;

public final class DeviceViewTask
        implements Runnable
{
    public final void run()
    {
        FileInfo device = this.device;
        SendActivity activity = this.activity;

        switch (this.kind)
        {
            case 0:
                // When the list is not running nothing is changed, but the permit is still
                // released below.
                if (activity.deviceListController.running)
                {
                    PeerRegistry peers = activity.peers;
                    Semaphore lock = (Semaphore) peers.lock;
                    // The registry semaphore is held for the whole walk, so no other holder of
                    // this lock can change the map during iteration.
                    lock.acquireUninterruptibly();

                    HashMap peersMap = (HashMap) peers.devices;
                    for (Object o : peersMap.keySet())
                    {
                        Integer key = (Integer) o;

                        DeviceNode entry = (DeviceNode) peersMap.get(key);
                        String newNameMatch = device.name;
                        FileInfo fileInfo = entry.info;
                        // Matching is by name alone (Objects.equals, so two null names also
                        // match), and every match gets the new address, not just the first.
                        if (Objects.equals(newNameMatch, fileInfo.name))
                        {
                            fileInfo.ip = device.ip;
                            fileInfo.port = device.port;
                        }
                    }
                    lock.release();

                    AppUtils.logEvent("nonWebSend_device_found");
                    AppUtils.logEvent("nonWebSend_found_device_reconfigured");
                }
                // Gives back the permit taken by the poster, whether or not anything was updated.
                activity.peersLock.release();
                break;
            default:
                TransferViewState controller = activity.deviceListController;
                if (controller.running)
                {
                    boolean hidden = device.hidden;
                    GridPlacer grid = (GridPlacer) controller.holder.value;
                    ViewGroup overlayContainer = controller.overlayContainer;

                    // Bounds are refreshed from the overlay first, so the center and ranges below
                    // reflect its current size.
                    grid.updateBounds(overlayContainer);

                    o_2 overlaySize = (o_2) grid.bounds;
                    // The grid's bounds fields a and b are halved to get a center point, which is
                    // then reserved like an existing node; for example, a = 1000 and b = 800 give
                    // midX 500 and midY 400.
                    int midX = overlaySize.a / 2;
                    int midY = overlaySize.b / 2;

                    Semaphore gridLock = (Semaphore) grid.lock;
                    gridLock.acquireUninterruptibly();

                    // Usable coordinates leave a margin on each side; with margin 40 and a = 1000,
                    // x is drawn from the span 40 to 960.
                    Span xRange = new Span(grid.margin, ((o_2) grid.bounds).a - grid.margin);
                    Span yRange = new Span(grid.margin, ((o_2) grid.bounds).b - grid.margin);

                    // Collects the x values already taken, each placed node's x plus the center x,
                    // so that subtract cuts them out of the x span.
                    ArrayList toForget = new ArrayList();
                    ArrayList items = (ArrayList) grid.placed;

                    for (Object itemObj : items)
                    {
                        GridPoint item = (GridPoint) itemObj;
                        toForget.add(Integer.valueOf(item.x));
                    }
                    toForget.add(Integer.valueOf(midX));

                    // Prefer an x away from placed nodes; otherwise take any x and keep y away from nodes near it.
                    List xRanges = Arrays.asList(new Span[] { xRange });
                    // The -1 checks below treat -1 from firstFree as meaning that no free
                    // coordinate is left.
                    int x = GridPlacer.firstFree(grid.subtract(xRanges, toForget));

                    int y;
                    // A free column was found, so y only has to stay inside the margins.
                    if (x != -1)
                    {
                        y = GridPlacer.firstFree(Arrays.asList(new Span[] { yRange }));
                    }
                    else
                    {
                        // No free column: take the first x in the margin span, then exclude the
                        // center y and the y of every node whose x lies within margin plus half a
                        // cell of it.
                        x = GridPlacer.firstFree(Arrays.asList(new Span[] { xRange }));
                        ArrayList toForgetY = new ArrayList();

                        // Example: midX 500, margin 40 and cellSize 60 give the window 430 to 570,
                        // so an x of 450 also excludes midY.
                        if (midX - grid.margin - grid.cellSize / 2 <= x &&
                                x <= midX + grid.margin + grid.cellSize / 2)
                        {
                            toForgetY.add(Integer.valueOf(midY));
                        }

                        for (int i = 0; i < items.size(); i++)
                        {
                            GridPoint item = (GridPoint) items.get(i);
                            if (item.x - grid.margin - grid.cellSize / 2 <= x &&
                                    x <= item.x + grid.margin + grid.cellSize / 2)
                            {
                                toForgetY.add(Integer.valueOf(item.y));
                            }
                        }

                        List yRangesList = Arrays.asList(new Span[] { yRange });
                        y = GridPlacer.firstFree(grid.subtract(yRangesList, toForgetY));
                    }

                    GridPoint item = new GridPoint();
                    item.x = x;
                    item.y = y;
                    // The point is stored with x and y as computed, even when one is -1; the
                    // fallback below replaces only the local values.
                    items.add(item);

                    gridLock.release();

                    // With no free coordinate the node goes near the top-left corner at 3dp plus
                    // half a cell; for example, at 3x density with cellSize 60 that is 9 + 30 = 39
                    // px.
                    if (x == -1 || y == -1)
                    {
                        AppUtils.logEvent("nonWebSend_coords_err");
                        x = AppHelpers.dpToPx(3.0f) + grid.cellSize / 2;
                        y = AppHelpers.dpToPx(3.0f) + grid.cellSize / 2;
                    }

                    DeviceNode node = new DeviceNode(
                            controller.activity,
                            device,
                            overlayContainer
                    );

                    View v = node.view;
                    int size = node.size;
                    int half = size / 2;

                    // Translations are shifted by half the node size, so (x, y) is the node's
                    // center.
                    v.setTranslationX(x - half);
                    v.setTranslationY(y - half);

                    node.show();
                    controller.items.add(node);

                    // Hidden devices are shown on the grid but never enter the peer registry or
                    // the status text.
                    if (!hidden)
                    {
                        PeerRegistry peers = activity.peers;
                        Semaphore lock = (Semaphore) peers.lock;
                        lock.acquireUninterruptibly();

                        FileInfo nodeInfo = node.info;
                        int deviceId = nodeInfo.id;
                        HashMap map = (HashMap) peers.devices;

                        // An id of -1 gets peers.nextId, which is then incremented; any other id
                        // overwrites its entry in the map.
                        if (deviceId == -1)
                        {
                            map.put(Integer.valueOf(nodeInfo.id = peers.nextId), node);
                            peers.nextId = peers.nextId + 1;
                        }
                        else
                        {
                            map.put(Integer.valueOf(deviceId), node);
                        }

                        lock.release();
                        activity.updateStatusText();
                    }

                    SendConfirmListener sendConfirmListener =
                            new SendConfirmListener(activity, device, node);

                    // Clicking the node goes through a CardClickListener of kind 0 to the send
                    // confirmation.
                    CardClickListener listener = new CardClickListener(sendConfirmListener, 0);

                    v.setOnClickListener(listener);
                    AppUtils.logEvent("nonWebSend_device_found");
                }
                activity.peersLock.release();
                break;
        }
    }

    /**
     * 0 selects the address update of known peers, and any other value selects placing a new node;
     * NetScanner posts 0 and 1.
     */
    public final int kind;
    public final SendActivity activity;
    public final FileInfo device;

    public DeviceViewTask(SendActivity activity, FileInfo dev, int kind)
    {
        this.kind = kind;
        this.activity = activity;
        this.device = dev;
    }
}
