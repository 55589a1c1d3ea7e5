/*
 * Runs one of four GalleryController actions chosen by kind. Kind 0 leaves select mode, 1 enters
 * it, 2 toggles select-all on the transfer sections, and any other kind runs the controller's back
 * handling.
 */
package app.gallery;

import app.callback.Callback;
import app.core2.CompositeTask;
import app.transfer4.TransferIndex;

public final class BackPressHandler implements Callback {
    public final int kind;
    public final GalleryController controller;

    public BackPressHandler(GalleryController controller, int kind) {
        this.kind = kind;
        this.controller = controller;
    }

    @Override
    public final void invoke() {
        switch (kind) {
            case 0:
                controller.exitSelectMode();
                return;
            case 1:
                controller.enterSelectMode();
                return;
            case 2:
                GalleryController gallery = controller;
                // Select-all only acts while the gallery is selectable.
                if (((SelectionState) gallery.dateModifiedColumn).selectable) {
                    CompositeTask composite = (CompositeTask) ((CompositeTask) gallery.sizeColumn).holder;
                    app.transfer4.SelectionState selection = ((TransferIndex) composite.target).transferData;
                    // If every group is full (fullGroupCount equals groups.size() and is nonzero),
                    // false is passed and everything is deselected. With 3 of 5 groups full, or
                    // with no groups at all, true is passed and everything is selected.
                    composite.setAllSelected(!(selection.fullGroupCount == selection.groups.size() && selection.fullGroupCount != 0));
                }
                return;
            default:
                controller.handleBack();
                return;
        }
    }
}
