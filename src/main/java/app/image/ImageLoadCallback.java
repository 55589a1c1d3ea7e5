package app.image;

import android.widget.ImageView;

/**
 * Puts the picture of a dialog's item into the dialog's image view.
 */
public interface ImageLoadCallback {
    void loadArt(ImageView imageView);
}
