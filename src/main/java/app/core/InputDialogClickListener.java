/*
 * Click handler for a text-input dialog: it dismisses the dialog, then passes the EditText's
 * current text, possibly empty, to the NameCallback held as the adapter's owner.
 */
package app.core;

import android.app.Dialog;
import android.view.View;
import android.widget.EditText;

import app.callbacks.CallbackAdapter;
import app.input.NameCallback;

public final class InputDialogClickListener implements View.OnClickListener {

    public final Dialog dialog;
    public final CallbackAdapter target;
    public final EditText input;

    @Override
    public final void onClick(View v) {
        dialog.dismiss();
        // toString() copies the text as it stands at click time.
        String inputValue = input.getText().toString();
        // target.owner must be a NameCallback, or the cast throws ClassCastException.
        NameCallback host = (NameCallback) target.owner;
        host.onName(inputValue);
    }

    public InputDialogClickListener(final Dialog dialog, final CallbackAdapter target, EditText input) {
        this.dialog = dialog;
        this.target = target;
        this.input = input;
    }

}
