package app.callbacks;

import app.core.ResultCallback;
import app.transfer5.ProgressCallback;
import app.util.AppUtils;

import com.google.android.gms.internal.ads.BE;

/**
 * A dialog answer bound to its owner; kind says what the owner is. 1: a hint's preference key, and
 * confirming stores when the hint was shown. 24: a transfer screen's holder (GalleryController) and
 * 26: a processing dialog's views (BE); confirming cancels the running operation through its
 * ProgressCallback. 21: the callback a typed name goes to (read by InputDialogClickListener).
 * 8: the event store a delivery runs with; there is nothing for it to do.
 */
public final class CallbackAdapter implements ResultCallback, Runnable {
    public final Object owner;
    public final int kind;

    public CallbackAdapter(Object owner, int kind) {
        this.owner = owner;
        this.kind = kind;
    }

    @Override
    public final void onResult(boolean confirmed) {
        switch (this.kind) {
            case 1:
                if (confirmed) {
                    AppUtils.putLongPref((String) this.owner, System.currentTimeMillis() / 1000L);
                }
                return;
            case 24:
                if (confirmed) {
                    ((ProgressCallback) ((app.gallery.GalleryController) this.owner).cancelHandler).onCancel();
                }
                return;
            case 26:
                if (confirmed) {
                    ((ProgressCallback) ((BE) this.owner).l).onCancel();
                }
                return;
            default:
                return;
        }
    }

    @Override
    public final void run() {
    }
}
