/*
 * Handles two photo-viewer actions by kind: 0 closes the activity, and any other kind toggles the
 * flag of the current item.
 */
package media;

import android.widget.TextView;

import com.jallatro.filetransferapp.media_viewer.ViewPhotoActivity;

import java.util.List;

import app.callback.Callback;

public final class ViewPhotoCallback implements Callback {
    public final int kind;
    public final ViewPhotoActivity activity;

    public ViewPhotoCallback(ViewPhotoActivity activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public final void invoke() {
        ViewPhotoActivity activity = this.activity;
        switch (this.kind) {
            case 0: {
                int flags = ViewPhotoActivity.DEFAULT_FLAG;
                activity.finish();
                return;
            }
            default: {
                int flags = ViewPhotoActivity.DEFAULT_FLAG;
                // The new state is written into items at the current position, the label is chosen
                // from the flag read back afterwards, and the change is forwarded to mediaSource;
                // e.g. an unflagged item becomes true and gets the first label.
                boolean newFlagged = !activity.isCurrentItemFlagged();
                List group = (List) activity.items.get(activity.currentItemIndex.groupIndex);
                // items must hold one list per group; set replaces the child's entry with the
                // boxed Boolean.
                group.set(activity.currentItemIndex.childIndex, newFlagged);
                boolean flagged = activity.isCurrentItemFlagged();
                if (activity.isCurrentItemFlagged()) {
                    ((TextView) activity.overlayHelper.extra).setText(2131820722);
                } else {
                    ((TextView) activity.overlayHelper.extra).setText(2131821137);
                }
                activity.mediaSource.setSelected(activity.currentItemIndex, newFlagged);
                return;
            }
        }
    }
}
