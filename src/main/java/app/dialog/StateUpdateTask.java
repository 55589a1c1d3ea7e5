/*
 * Runnable that switches a dialog holder's display mode. Mode 0 forwards a cancel to the holder's
 * ProgressCallback. Mode 1 hides the counter section and enables the buttons, and mode 2 hides it
 * and disables them. Any other value shows the section with the buttons disabled. The tn panel's s
 * gets true only in mode 2.
 */
package app.dialog;

import app.core2.CompositeTask;
import app.transfer5.ProgressCallback;
import app.ui.controls.DialogControls;

import com.google.android.gms.internal.ads.BE;
import com.google.android.gms.internal.ads.tn;

public final class StateUpdateTask implements Runnable {
    public final int mode;
    public final BE holder;

    public StateUpdateTask(BE holder, int mode) {
        this.mode = mode;
        this.holder = holder;
    }

    @Override
    public final void run() {
        switch (mode) {
            // Expects holder.l to be set, which showDialog does only when it is given a
            // ProgressCallback.
            case 0: ((ProgressCallback) holder.l).onCancel(); return;
            case 1: {
                BE holder = this.holder;
                ((CompositeTask) holder.c).setViewVisible(false);
                ((tn) holder.e).s(false);
                ((DialogControls) holder.d).setButtonsEnabled(true);
                return;
            }
            case 2: {
                BE holder = this.holder;
                ((CompositeTask) holder.c).setViewVisible(false);
                ((tn) holder.e).s(true);
                ((DialogControls) holder.d).setButtonsEnabled(false);
                return;
            }
            default: {
                BE holder = this.holder;
                ((CompositeTask) holder.c).setViewVisible(true);
                ((tn) holder.e).s(false);
                ((DialogControls) holder.d).setButtonsEnabled(false);
                return;
            }
        }
    }
}
