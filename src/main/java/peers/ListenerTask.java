package peers;

import app.devices.DeviceNode;

/**
 * Runs on the main thread when a send to a picked device did not start: the device is shown as
 * not picked again.
 */
public final class ListenerTask implements Runnable {
    public final DeviceNode device;
    public final int kind;

    public ListenerTask(DeviceNode device, int kind) {
        this.device = device;
        this.kind = kind;
    }

    @Override
    public void run() {
        this.device.selected = false;
        this.device.refresh();
    }
}
