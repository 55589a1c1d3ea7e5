package app.options;

import android.widget.ImageView;

/**
 * Fills the icon of a dialog row, such as an options dialog's item or a confirm dialog's header.
 */
public interface ClickCallback {
    void loadArt(ImageView imageView);
}
