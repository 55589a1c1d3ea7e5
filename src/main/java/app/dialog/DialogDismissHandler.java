/*
 * Clears the holder's a flag and then reports true to the callback when the dialog is dismissed.
 */
package app.dialog;

import android.content.DialogInterface;

import app.core.ResultCallback;

import com.google.android.gms.internal.ads.BE;

public final class DialogDismissHandler implements DialogInterface.OnDismissListener {
    public final BE holder;
    public final ResultCallback callback;

    public DialogDismissHandler(BE holder, ResultCallback callback) {
        this.holder = holder;
        this.callback = callback;
    }

    @Override
    public final void onDismiss(DialogInterface dlg) {
        // Cleared before the callback runs, so the callback already sees the flag as false.
        holder.a = false;
        callback.onResult(true);
    }
}
