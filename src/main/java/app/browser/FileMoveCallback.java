/*
 * Serves two unrelated callbacks through one Object target and an int mode. As a ViewCommand, the
 * target is a SideSheetBehavior and the mode is a requested sheet state. As a ResultCallback, the
 * target is a FileBrowserController and the mode is compared as a count of moved files. The target
 * must have the type that the called method casts to, or a ClassCastException follows.
 */
package app.browser;

import android.view.View;
import android.view.ViewParent;

import app.core.ResultCallback;
import app.coroutines2.StringUtils;
import app.files.model.FileEntry;
import app.tasks.SettleRunnable;
import app.util.AppUtils;
import app.common.VisibilityToggle;

import com.google.android.gms.internal.ads.f2_2;
import com.google.android.gms.internal.ads.kd;
import com.google.android.material.sidesheet.SideSheetBehavior;

import command.ViewCommand;
import views.ViewRegistry;

import java.io.File;
import java.lang.ref.Reference;
import java.util.ArrayList;
import java.util.WeakHashMap;

public final class FileMoveCallback implements ResultCallback, ViewCommand {
    public final Object target;
    public final int mode;

    public FileMoveCallback(Object obj, int i) {
        this.target = obj;
        this.mode = i;
    }

    @Override // command.ViewCommand
    public final boolean perform(View view) {
        String str;
        SideSheetBehavior sideSheetBehavior = (SideSheetBehavior) this.target;
        sideSheetBehavior.getClass();
        int i = this.mode;
        // States 1 and 2 are rejected with an IllegalArgumentException naming STATE_DRAGGING or
        // STATE_SETTLING. Every other value goes on.
        if (i == 1 || i == 2) {
            StringBuilder sb = new StringBuilder("STATE_");
            if (i == 1) {
                str = "DRAGGING";
            } else {
                str = "SETTLING";
            }
            throw new IllegalArgumentException(StringUtils.concat(sb, str, " should not be set externally."));
        }
        Reference reference = sideSheetBehavior.p;
        // With no reference or no live view, the state is applied directly through r.
        if (reference == null || reference.get() == null) {
            sideSheetBehavior.r(i);
        } else {
            View view2 = (View) sideSheetBehavior.p.get();
            SettleRunnable settleRunnable = new SettleRunnable(i, 1, sideSheetBehavior);
            ViewParent parent = view2.getParent();
            // If the parent has a layout pending and the view is attached, settling is posted to
            // run after that pass and the method returns. Otherwise the SettleRunnable runs at
            // once.
            if (parent != null && parent.isLayoutRequested()) {
                WeakHashMap weakHashMap = ViewRegistry.views;
                if (view2.isAttachedToWindow()) {
                    view2.post(settleRunnable);
                    return true;
                }
            }
            settleRunnable.run();
        }
        // Returns true whenever no exception was thrown.
        return true;
    }

    @Override // app.core.ResultCallback
    public final void onResult(boolean result) {
        FileBrowserController fileBrowserController = (FileBrowserController) this.target;
        fileBrowserController.getClass();
        int i = this.mode;
        // With more than one file, the code logs the multiple event, sets locFileSaved, and leaves
        // select mode. It then resets the path to the separator with only the recent entry on the
        // folder stack, hides the panel, quits Files and shows the selection bar. For example,
        // mode 3 takes this branch.
        if (i > 1) {
            AppUtils.logEvent("movedToPubDir_multiple");
            AppUtils.putBooleanPref("locFileSaved", true);
            fileBrowserController.exitSelectMode();
            BrowserState browserState = fileBrowserController.state;
            browserState.getClass();
            browserState.currentPath = File.separator;
            ArrayList arrayList = browserState.folderStack;
            arrayList.clear();
            arrayList.add(FileEntry.createRecent());
            fileBrowserController.setPanelVisible(false);
            AppUtils.logEvent("quitFiles");
            f2_2 selectionBar = fileBrowserController.selectionBar;
            ((VisibilityToggle) selectionBar.h).setShown(true);
            ((kd) selectionBar.f).e(true);
            return;
        }
        // A mode of 0 or 1 takes this branch: it logs the single event, leaves select mode and
        // refreshes with false.
        AppUtils.logEvent("movedToPubDir_single");
        fileBrowserController.exitSelectMode();
        fileBrowserController.refresh(false);
    }
}
