package media;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;

import com.github.chrisbanes.photoview.OnPhotoTapListener;
import com.jallatro.filetransferapp.media_viewer.ViewPhotoActivity;

/**
 * The photo viewer's link to its photo: shows a loaded bitmap (on the main thread) and toggles the
 * controls when the photo is tapped.
 */
public final class BitmapCallback implements OnPhotoTapListener {
    public final ViewPhotoActivity activity;

    public BitmapCallback(ViewPhotoActivity activity) {
        this.activity = activity;
    }

    // A null bitmap means the photo could not be loaded; the view is then left empty.
    public final void onBitmapLoaded(Bitmap bitmap) {
        ViewPhotoActivity activity = this.activity;
        activity.runOnUiThread(() -> {
            activity.photoView.setImageBitmap(bitmap);
            activity.loadingBar.setVisibility(View.GONE);
        });
    }

    @Override
    public final void onPhotoTap(ImageView view, float x, float y) {
        this.activity.toggleControls();
    }
}
