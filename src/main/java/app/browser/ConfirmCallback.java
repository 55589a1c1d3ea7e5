/*
 * Acts on the answer to a move prompt. On true it hands the uploader, activity, file list,
 * controller and mode to a ScanRunnable on a background thread. On false it shows the no-space
 * dialog.
 */
package app.browser;

import app.core.ResultCallback;
import app.platform.AppHelpers;
import app.provider.ProviderSlot;
import app.transfer2.FileUploader;

import com.jallatro.filetransferapp.R;
import com.jallatro.filetransferapp.activities.MainActivity;

import java.util.List;

public final class ConfirmCallback implements ResultCallback {
    public final FileUploader moveTask;
    public final MainActivity activity;
    public final List files;
    public final FileBrowserController callback;
    public final int mode;

    public ConfirmCallback(FileUploader fileUploader, MainActivity mainActivity, List list, FileBrowserController fileBrowserController, int i) {
        this.moveTask = fileUploader;
        this.activity = mainActivity;
        this.files = list;
        this.callback = fileBrowserController;
        this.mode = i;
    }

    @Override // app.core.ResultCallback
    public final void onResult(boolean result) {
        FileUploader fileUploader = this.moveTask;
        MainActivity mainActivity = this.activity;
        if (result) {
            FileBrowserController fileBrowserController = this.callback;
            int i = this.mode;
            List list = this.files;
            AppHelpers.runInBackground(new ScanRunnable(fileUploader, mainActivity, list, fileBrowserController, i));
            return;
        }
        // A false result is treated as lack of space. The dialog uses the move_no_space title and
        // message, passes two null arguments, and takes ProviderSlot(13) as its last callback.
        AppHelpers.showConfirmDialog(mainActivity, mainActivity.getString(R.string.move_no_space_title), mainActivity.getString(R.string.move_no_space_message), null, null, new ProviderSlot(13));
    }
}
