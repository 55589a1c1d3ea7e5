// Stand-in for Material's side-sheet settling step: brings the sheet to its target state.
package app.tasks;

import com.google.android.material.sidesheet.SideSheetBehavior;

public final class SettleRunnable implements Runnable {
    public final int state;
    public final int kind;
    public final SideSheetBehavior behavior;

    public SettleRunnable(int state, int kind, SideSheetBehavior behavior) {
        this.state = state;
        this.kind = kind;
        this.behavior = behavior;
    }

    @Override
    public final void run() {
        this.behavior.r(this.state);
    }
}
