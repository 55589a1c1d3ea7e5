/*
 * Handles a click on a device node. Unless a send is already running or the import root holds no
 * items, it marks the node selected and asks the user to confirm sending to that device. The
 * question text depends on the import root's sourceType and item count. A DispatchTask of kind 5,
 * built from the same activity, device and node, is handed to the dialog.
 */
package app.netsend;

import com.jallatro.filetransferapp.device_to_device.send.SendActivity;

import app.callback.Callback;
import app.devices.DeviceNode;
import app.devices.FileInfo;
import app.tasks2.DispatchTask;
import app.platform.AppHelpers;
import state.SavedState;
import app.util.AppUtils;

public final class SendConfirmListener
        implements Callback
{
    public final SendActivity activity;
    public final FileInfo device;
    public final DeviceNode item;

    public SendConfirmListener(SendActivity activity, FileInfo device, DeviceNode item)
    {
        this.activity = activity;
        this.device = device;
        this.item = item;
    }

    @Override
    public final void invoke()
    {
        SendActivity activity = this.activity;

        if (activity.sending)
        {
            AppUtils.logEvent("nonWebSend_Send_alreadySending");
            return;
        }

        ImportController controller = ImportController.instance;

        // A count of zero or less returns without showing a dialog.
        if (controller.rootNode.count() <= 0)
        {
            AppUtils.logEvent("nonWebSend_Send_alreadySending");
            return;
        }

        DeviceNode item = this.item;
        // The node is marked and redrawn before the dialog opens.
        item.selected = true;
        item.refresh();

        AppUtils.logEvent("nonWebSend_send_files");

        SavedState rootNode = controller.rootNode;
        FileInfo fileInfo = this.device;

        String deviceName = fileInfo.name;
        int count = rootNode.count();

        int id;
        int state = rootNode.sourceType;

        // sourceType values 2 to 5 each pick a singular or plural string by count; for example,
        // sourceType 3 with one item picks the first of its pair. Any other sourceType uses one
        // string whatever the count.
        if (state == 4)
            id = (count == 1) ? 2131820687 : 2131820688;
        else if (state == 3)
            id = (count == 1) ? 2131820689 : 2131820690;
        else if (state == 5)
            id = (count == 1) ? 2131820682 : 2131820683;
        else if (state == 2)
            id = (count == 1) ? 2131820684 : 2131820685;
        else
            id = 2131820686;

        // The device name is added in quotes with a question mark; for example, a device named
        // Desk gives the chosen text followed by "Desk"?.
        String text = AppHelpers.getAppString(id) + " \"" + deviceName + "\"?";

        AppHelpers.showImageDialog(
                activity,
                text,
                "",
                null,
                new DispatchTask(activity, fileInfo, this.item, 5)
        );
    }
}
