/*
 * Runs once a dialog is shown: kind 0 moves focus to the EditText held in target, and any other
 * kind calls the MultiCallback target with true.
 */
package app.core;

import android.content.DialogInterface;
import android.widget.EditText;

import app.handlers.MultiCallback;

public final class DialogShowListener implements DialogInterface.OnShowListener {

    public final int kind;
    public final Object target;

    @Override
    public final void onShow(final DialogInterface dialog) {
        switch (kind) {
            case 0: {
                ((EditText) target).requestFocus();
                break;
            }
            default: {
                ((MultiCallback) target).onResult(true);
                break;
            }
        }
    }

    /**
     * target must be an EditText for kind 0 and a MultiCallback otherwise, or onShow throws
     * ClassCastException.
     */
    public DialogShowListener(final Object target, final int kind) {
        this.kind = kind;
        this.target = target;
    }

}
