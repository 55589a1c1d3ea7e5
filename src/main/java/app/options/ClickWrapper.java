package app.options;

import android.widget.ImageView;

/**
 * The icon of a dialog row: kind 0 for an option row, kind 1 for the message row at the top, whose
 * icon is drawn larger.
 */
public final class ClickWrapper {
    public final ClickCallback callback;
    public final int kind;

    public ClickWrapper(ClickCallback callback, int kind) {
        this.callback = callback;
        this.kind = kind;
    }

    /** Puts the icon into the row's image view. */
    public void apply(ImageView imageView) {
        callback.loadArt(imageView);
    }
}
