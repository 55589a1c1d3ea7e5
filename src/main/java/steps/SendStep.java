package steps;

import app.devices.DeviceNode;

import com.jallatro.filetransferapp.device_to_device.send.SendActivity;

/**
 * Runs on the main thread once a send to a device has ended: the screen is no longer sending, the
 * device is shown as not picked and discovery starts again.
 */
public final class SendStep implements Runnable {
    public final SendActivity activity;
    public final int kind;
    public final DeviceNode device;

    public SendStep(SendActivity activity, int kind, DeviceNode device) {
        this.activity = activity;
        this.kind = kind;
        this.device = device;
    }

    @Override
    public void run() {
        this.activity.sending = false;
        this.device.selected = false;
        this.device.refresh();
        this.activity.startDiscovery();
    }
}
