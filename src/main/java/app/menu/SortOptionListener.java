package app.menu;

import app.actions.ActionCallback;
import app.gallery.ActionHandler;

/**
 * One row of the gallery sort menu: 0 newest first, 1 oldest first, 2 name ascending, 3 name
 * descending. Picking a row stores the gallery's order (the file browser keeps its own) and lets
 * the handler sort the gallery again.
 */
public final class SortOptionListener implements ActionCallback {
    public final ActionHandler handler;
    public final int option;

    public SortOptionListener(ActionHandler handler, int option) {
        this.handler = handler;
        this.option = option;
    }

    @Override
    public void onAction() {
        app.util.AppUtils.putIntPref(this.option, "SORT_ASSETS_BY");
        this.handler.onResult(true);
    }
}
