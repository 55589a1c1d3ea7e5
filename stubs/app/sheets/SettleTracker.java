// Stand-in for Material's side sheet settle tracker: the state a sheet is settling to.
package app.sheets;

import com.google.android.material.sidesheet.SideSheetBehavior;

public final class SettleTracker {
    // The SideSheetBehavior being settled.
    public final Object behavior;
    public int targetState;
    // Set while a settle step is queued.
    public boolean posted;

    public SettleTracker(Object behavior) {
        this.behavior = behavior;
    }

    // Settles the sheet to the state; the stand-in applies it at once.
    public void settleTo(int state) {
        this.targetState = state;
        ((SideSheetBehavior) this.behavior).r(state);
    }
}
