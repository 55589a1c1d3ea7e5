/*
 * Runnable that puts a bitmap on an ImageView and clears the view's color filter; both mode values
 * run the same steps.
 */
package app.browser;

import android.graphics.Bitmap;
import android.widget.ImageView;

public final class BitmapSetter implements Runnable {
    public final int mode;
    public final ImageView view;
    public final Bitmap bitmap;

    public BitmapSetter(ImageView view, Bitmap bitmap, int mode) {
        this.mode = mode;
        this.view = view;
        this.bitmap = bitmap;
    }

    @Override
    public final void run() {
        switch (mode) {
            case 0: {
                ImageView view = this.view;
                view.setImageBitmap(bitmap);
                // Clearing the filter after the bitmap is set removes any tint left on the view,
                // so the image shows in its own colors.
                view.clearColorFilter();
                return;
            }
            default: {
                ImageView view = this.view;
                view.setImageBitmap(bitmap);
                view.clearColorFilter();
                return;
            }
        }
    }
}
