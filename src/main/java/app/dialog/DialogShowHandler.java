/*
 * Sets the holder's a flag to true when the dialog is shown, then runs the DispatchTask passed
 * from DialogPresenter.showDialog with true.
 */
package app.dialog;

import android.content.DialogInterface;

import app.tasks2.DispatchTask;

import com.google.android.gms.internal.ads.BE;

public final class DialogShowHandler implements DialogInterface.OnShowListener {
    public final BE holder;
    public final DispatchTask callback;

    public DialogShowHandler(BE holder, DispatchTask callback) {
        this.holder = holder;
        this.callback = callback;
    }

    @Override
    public final void onShow(DialogInterface dlg) {
        holder.a = true;
        callback.onResult(true);
    }
}
