/*
 * Click listener that always dismisses its dialog first and then reports to the callback: modes 0
 * and 1 report true, and any other mode reports false.
 */
package app.core;

import android.app.Dialog;
import android.view.View;

public final class DialogDismissListener implements View.OnClickListener {

    public final int mode;
    public final Dialog dialog;
    public final ResultCallback callback;

    @Override
    public final void onClick(View v) {
        // Example: mode 1 reports true, while mode 2 or 7 reports false.
        switch (mode) {
            case 0:
                dialog.dismiss();
                callback.onResult(true);
                break;
            case 1:
                dialog.dismiss();
                callback.onResult(true);
                break;
            default:
                dialog.dismiss();
                callback.onResult(false);
                break;
        }
    }

    public DialogDismissListener(final Dialog dialog, final ResultCallback callback, final int mode) {
        this.mode = mode;
        this.dialog = dialog;
        this.callback = callback;
    }

}
