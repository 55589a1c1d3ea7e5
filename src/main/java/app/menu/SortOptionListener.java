package app.menu;

import app.actions.ActionCallback;
import app.gallery.ActionHandler;

/**
 * One row of the gallery sort menu: 0 newest first, 1 name descending, 2 oldest first, 3 name
 * ascending. Picking a row stores the order for files and lets the handler sort the gallery again.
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
        helpers.AppUtils.saveSortOrder(this.option % 2 == 0 ? 0 : 1, "SORT_FILES_BY", this.option >= 2);
        this.handler.onResult(true);
    }
}
