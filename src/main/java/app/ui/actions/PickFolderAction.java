/*
 * Handles navigation for the folder picker: kind 0 steps back one folder level or closes at the
 * root, and any other kind closes the screen.
 */
package app.ui.actions;

import com.jallatro.filetransferapp.activities.PickFolderActivity;

import app.callback.Callback;

public final class PickFolderAction implements Callback {
    public final int kind;
    public final PickFolderActivity target;

    public PickFolderAction(PickFolderActivity pickFolderActivity, int i) {
        this.kind = i;
        this.target = pickFolderActivity;
    }

    @Override
    public void invoke() {
        PickFolderActivity activity = this.target;
        switch (this.kind) {
            case 0:
                // Go one folder up, or close when already at the root
                if (!activity.isAtRoot(activity.currentDir)) {
                    // currentDir is reassigned before refreshView, so the refresh works from the
                    // parent entry.
                    activity.currentDir = activity.currentDir.getParentEntry();
                    activity.refreshView();
                } else {
                    activity.finish();
                }
                return;
            default:
                activity.finish();
                return;
        }
    }
}
