package media;

import android.graphics.Bitmap;
import android.widget.ImageView;

import com.github.chrisbanes.photoview.OnPhotoTapListener;
import com.jallatro.filetransferapp.media_viewer.ViewPhotoActivity;

import app.platform.AppHelpers;

/**
 * The photo viewer's link to its photo: shows a loaded bitmap (on the main thread) and toggles the
 * controls when the photo is tapped.
 */
public final class BitmapCallback implements OnPhotoTapListener {
    public final ViewPhotoActivity activity;

    public BitmapCallback(ViewPhotoActivity activity) {
        this.activity = activity;
    }

    // Shows the photo on the main thread (TaskRunner kind 2); a null bitmap, a photo that could not
    // be loaded, shows the placeholder.
    public final void onBitmapLoaded(Bitmap bitmap) {
        AppHelpers.runOnMainThreadDelayed(0, new TaskRunner(this.activity, 2, bitmap));
    }

    @Override
    public final void onPhotoTap(ImageView view, float x, float y) {
        this.activity.toggleControls();
    }
}
