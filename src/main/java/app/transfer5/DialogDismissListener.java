/*
 * Shows a result dialog once a dialog closes, handing its stored activity, config and callback to
 * AppUtils.showResultDialog.
 */
package app.transfer5;

import android.content.DialogInterface;

import app.core.ResultCallback;
import utils.AppUtils;
import app.notify.DialogConfig;
import base.BaseActivity;

public final class DialogDismissListener implements DialogInterface.OnDismissListener {

    public final BaseActivity dialogController;
    public final DialogConfig dialogConfig;
    public final ResultCallback dialogState;

    public DialogDismissListener(
            BaseActivity dialogController,
            DialogConfig dialogConfig,
            ResultCallback dialogState) {
        this.dialogController = dialogController;
        this.dialogConfig = dialogConfig;
        this.dialogState = dialogState;
    }

    /**
     * Runs on every dismissal, whatever the cause, and ignores which dialog was dismissed.
     */
    @Override  public void onDismiss(DialogInterface d) {
        AppUtils.showResultDialog(dialogController, dialogConfig, dialogState);
    }
}
