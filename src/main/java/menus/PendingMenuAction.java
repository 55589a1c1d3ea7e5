package menus;

import app.archive2.ItemMenu;

import com.jallatro.filetransferapp.activities.MainActivity;

import java.util.List;

/**
 * A copy (mode 0) or move (any other mode) of the items in second, waiting for the user to pick
 * the destination folder (request code 100502). target is the screen that asked.
 */
public final class PendingMenuAction {
    public final int mode;
    public final ItemMenu callback;
    public final MainActivity target;
    public final List second;

    public PendingMenuAction(int mode, ItemMenu callback, MainActivity target, List second) {
        this.mode = mode;
        this.callback = callback;
        this.target = target;
        this.second = second;
    }
}
