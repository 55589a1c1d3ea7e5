/*
 * Dialog dismiss hook that reports a true result to the ForwardingCallback it was built with,
 * whatever caused the dismissal.
 */
package progress;

import android.content.DialogInterface;

import app.core.ForwardingCallback;

public final class DismissListener implements DialogInterface.OnDismissListener {
    public final ForwardingCallback owner;

    public DismissListener(ForwardingCallback forwardingCallback) {
        this.owner = forwardingCallback;
    }

    @Override
    public final void onDismiss(DialogInterface dialogInterface) {
        this.owner.onResult(true);
    }
}
