package app.sort;

import app.actions.ActionCallback;
import app.core.ResultCallback;

/**
 * One row of the file sort menu. Rows come in pairs per sort mode (0 modified time, 1 name,
 * 2 extension, 3 size), descending first; picking a row stores the order under key and lets
 * handler sort again.
 */
public final class SortOptionListener implements ActionCallback {
    public final String key;
    public final ResultCallback handler;
    public final int option;

    public SortOptionListener(String key, ResultCallback handler, int option) {
        this.key = key;
        this.handler = handler;
        this.option = option;
    }

    @Override
    public void onAction() {
        helpers.AppUtils.saveSortOrder(this.option / 2, this.key, this.option % 2 == 1);
        this.handler.onResult(true);
    }
}
