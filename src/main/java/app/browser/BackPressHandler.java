/*
 * Adapts three browser actions to a no-argument Callback: code 0 leaves select mode, code 1
 * toggles select-all, and any other code runs the controller's back handling.
 */
package app.browser;

import app.callback.Callback;

public final class BackPressHandler implements Callback {
    public final int action;
    public final FileBrowserController controller;

    public BackPressHandler(FileBrowserController controller, int action) {
        this.action = action;
        this.controller = controller;
    }

    @Override
    public final void invoke() {
        switch (action) {
            case 0: {
                controller.exitSelectMode();
                return;
            }
            case 1: {
                FileBrowserController controller = this.controller;
                BrowserState state = controller.state;
                if (state.active) {
                    int selectedCount = state.selectedItems.size();
                    // Selects everything unless every item is already selected: with 3 of 3
                    // selected it passes false and clears them, and with 0 of 0 it passes true.
                    controller.selectAll(!(selectedCount != 0 && selectedCount == state.items.size()));
                }
                return;
            }
            default: {
                controller.onBackPressed();
                return;
            }
        }
    }
}
