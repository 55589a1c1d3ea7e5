/*
 * Starts a move of the given files through the uploader. It fills the uploader's counters and then
 * starts its CompositeTask. Completion goes through a MultiCallback to a DeferredAction, which
 * holds a FileMoveCallback for the controller with the same mode.
 */
package app.browser;

import app.core2.CompositeTask;
import app.handlers.DeferredAction;
import app.handlers.MultiCallback;
import app.provider.ProviderSlot;
import app.transfer2.FileUploader;

import com.jallatro.filetransferapp.activities.MainActivity;

import java.util.List;

public final class ScanRunnable implements Runnable {
    public final FileUploader moveTask;
    public final MainActivity activity;
    public final List files;
    public final FileBrowserController callback;
    public final int mode;

    public ScanRunnable(FileUploader fileUploader, MainActivity mainActivity, List list, FileBrowserController fileBrowserController, int i) {
        this.moveTask = fileUploader;
        this.activity = mainActivity;
        this.files = list;
        this.callback = fileBrowserController;
        this.mode = i;
    }

    @Override // java.lang.Runnable
    public final void run() {
        FileUploader fileUploader = this.moveTask;
        FileMoveCallback fileMoveCallback = new FileMoveCallback(this.callback, this.mode);
        ProviderSlot providerSlot = new ProviderSlot(16);
        MainActivity appCompatActivity = this.activity;
        List list = this.files;
        DeferredAction deferredAction = new DeferredAction(fileUploader, list, appCompatActivity, providerSlot, fileMoveCallback);
        // The counters are set from this list before start2 is called, so they hold this batch's
        // values when the task begins.
        fileUploader.count = FileUploader.countFiles(list);
        fileUploader.onResult = 0;
        ((CompositeTask) fileUploader.buffer).start2(appCompatActivity, new MultiCallback(fileUploader, 18, deferredAction), null);
    }
}
