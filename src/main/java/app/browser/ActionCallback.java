/*
 * Routes the end of a file-browser action back to the controller held by the tn host. A boolean
 * result or a produced entry arrives, and the action type fixed at construction picks the
 * controller call. The host's w field is cast to FileBrowserController and its x field to
 * MainMenuListener, so both must hold those types when a callback fires.
 */
package app.browser;

import app.archive2.EntryCallback;
import app.core.ResultCallback;
import app.files.model.FileEntry;

import com.google.android.gms.internal.ads.tn;

public final class ActionCallback implements ResultCallback, EntryCallback {
    public final int actionType;
    public final tn host;

    public ActionCallback(tn host, int actionType) {
        this.actionType = actionType;
        this.host = host;
    }

    @Override // app.core.ResultCallback
    public final void onResult(boolean result) {
        // Types 0 and 2 clear the selection whatever the result. Types 4, 5, 6 and every other
        // value, such as 1, 3 and 7, clear it only on true and do nothing on false. For example,
        // type 7 with false leaves the selection in place.
        switch (this.actionType) {
            case 0:
                ((FileBrowserController) this.host.w).resetSelection();
                return;
            case 2:
                ((FileBrowserController) this.host.w).resetSelection();
                return;
            case 4:
                tn host = this.host;
                if (result) {
                    ((FileBrowserController) host.w).resetSelection();
                    return;
                } else {
                    host.getClass();
                    return;
                }
            case 5:
                tn host2 = this.host;
                if (result) {
                    ((FileBrowserController) host2.w).resetSelection();
                    return;
                } else {
                    host2.getClass();
                    return;
                }
            case 6:
                tn host3 = this.host;
                if (result) {
                    ((FileBrowserController) host3.w).resetSelection();
                    return;
                } else {
                    host3.getClass();
                    return;
                }
            default:
                tn host4 = this.host;
                if (result) {
                    ((FileBrowserController) host4.w).resetSelection();
                    return;
                } else {
                    host4.getClass();
                    return;
                }
        }
    }

    @Override // app.archive2.EntryCallback
    public final void onEntry(FileEntry fileEntry) {
        // Every type takes the same path. Select mode is left first, and then the entry is
        // forwarded through the host's x listener.
        switch (this.actionType) {
            case 1:
                tn host = this.host;
                ((FileBrowserController) host.w).exitSelectMode();
                ((app.ui.MainMenuListener) host.x).forwardItem(fileEntry);
                return;
            default:
                tn host2 = this.host;
                ((FileBrowserController) host2.w).exitSelectMode();
                ((app.ui.MainMenuListener) host2.x).forwardItem(fileEntry);
                return;
        }
    }
}
