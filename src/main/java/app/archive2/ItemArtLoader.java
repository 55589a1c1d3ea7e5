package app.archive2;

import android.widget.ImageView;

import app.files.source.MediaFile;
import app.options.ClickCallback;
import app.platform.AppHelpers;

import java.util.List;

/**
 * Puts the icon of the first listed item into an image view: kind 0 in an options dialog row,
 * kind 1 in a confirm dialog.
 */
public final class ItemArtLoader implements ClickCallback {
    public final int kind;
    public final List items;

    public ItemArtLoader(int kind, List items) {
        this.kind = kind;
        this.items = items;
    }

    public void loadArt(ImageView imageView) {
        AppHelpers.setFileIcon(imageView, (MediaFile) items.get(0));
    }
}
