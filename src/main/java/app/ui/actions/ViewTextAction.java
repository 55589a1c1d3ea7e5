/*
 * Handles the text viewer's actions: kind 0 closes it, and any other kind shows a one-option
 * dialog whose option runs EncodingPickerAction to open the encoding picker.
 */
package app.ui.actions;

import com.jallatro.filetransferapp.activities.ViewTextActivity;

import app.callback.Callback;
import app.ui.holder.TypedArrayWrapper;

public final class ViewTextAction implements Callback {
    public final int kind;
    public final ViewTextActivity target;

    public ViewTextAction(ViewTextActivity viewTextActivity, int i) {
        this.kind = i;
        this.target = viewTextActivity;
    }

    private void close() {
        this.target.finish();
    }

    private void showEncodingPicker() {
        ViewTextActivity activity = this.target;
        TypedArrayWrapper holder = new TypedArrayWrapper(activity);
        // The option's second argument is null, and choosing the option hands control to
        // EncodingPickerAction.
        holder.addOption(2131820743, null, new EncodingPickerAction(activity));
        holder.showDialog();
    }

    @Override
    public void invoke() {
        switch (this.kind) {
            case 0:
                close();
                return;
            default:
                showEncodingPicker();
                return;
        }
    }
}
