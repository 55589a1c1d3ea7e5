/*
 * Runnable that performs one of two actions on a GalleryController, chosen by the integer given at
 * construction. Kind 0 schedules deferred work on the progress views and then re-enables the
 * controls. Any other kind forwards a cancel to the cancel handler.
 */
package progress;

import app.ui.actions.DeferredTask;
import app.ui.controls.DialogControls;
import app.gallery.GalleryController;
import app.transfer5.ProgressCallback;
import app.platform.AppHelpers;
import app.transfer2.MediaInfo;

public final class DispatchRunnable implements Runnable {
    // selects which action run() performs
    public final int kind;
    public final GalleryController target;

    public DispatchRunnable(GalleryController galleryController, int kind) {
        this.kind = kind;
        this.target = galleryController;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0:
                GalleryController galleryController = this.target;
                MediaInfo mediaInfo = (MediaInfo) galleryController.progressViews;
                // If the progress views are null, this throws a NullPointerException before
                // anything is scheduled or the controls are touched.
                mediaInfo.getClass();
                AppHelpers.runOnMainThreadDelayed(0, new DeferredTask(mediaInfo, false, 4));
                ((DialogControls) galleryController.controls).setEnabled(true);
                return;
            default:
                ((ProgressCallback) this.target.cancelHandler).onCancel();
                return;
        }
    }
}
