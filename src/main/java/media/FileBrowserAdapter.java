/*
 * Serves a grid of MediaFile2 items grouped into sections, where sections is a list of lists
 * indexed first by ItemPosition.groupIndex and then by childIndex. Per-item queries go through
 * getMediaFile, which checks the position with isValidPosition, so out-of-range positions yield
 * null, empty text or false instead of throwing. Selection changes are forwarded to selector, and
 * thumbnails are decoded on a background thread by a TaskRunner of type 0.
 */
package media;

import app.core2.CompositeTask;
import app.files.source.MediaFile2;
import app.platform.AppHelpers;
import app.transfer4.ItemPosition;

import java.util.ArrayList;
import java.util.List;

public final class FileBrowserAdapter implements GridSource {
    /**
     * Shared instance whose lists are created in the static block; selector is not set there, so
     * setSelected throws NullPointerException until it is assigned.
     */
    public static final FileBrowserAdapter INSTANCE;
    public CompositeTask selector;
    public List sections;
    public ArrayList selectedItems;

    static {
        FileBrowserAdapter adapter = new FileBrowserAdapter();
        adapter.sections = new ArrayList();
        adapter.selectedItems = new ArrayList();
        INSTANCE = adapter;
    }

    @Override
    public final int getItemCount(int section) {
        // A section index past the end counts as empty, e.g. with 2 sections, section 5 gives 0.
        if (section >= this.sections.size()) {
            return 0;
        }
        return ((List) this.sections.get(section)).size();
    }

    @Override
    public final String getUriString(ItemPosition itemIdx) {
        MediaFile2 file = getMediaFile(itemIdx);
        return file != null ? file.uri.toString() : null;
    }

    @Override
    public final String getDisplayName(ItemPosition itemIdx) {
        MediaFile2 file = getMediaFile(itemIdx);
        if (file != null) {
            return file.getName();
        }
        return "";
    }

    @Override
    public final boolean isFlagged(ItemPosition itemIdx) {
        MediaFile2 file = getMediaFile(itemIdx);
        return file != null ? file.selected : false;
    }

    @Override
    public final boolean isVideo(ItemPosition itemIdx) {
        MediaFile2 file = getMediaFile(itemIdx);
        return file != null && file.isVideo;
    }

    @Override
    public final boolean hasItemAt(ItemPosition itemIdx) {
        return isValidPosition(itemIdx, this.sections);
    }

    public final MediaFile2 getMediaFile(ItemPosition itemIdx) {
        if (isValidPosition(itemIdx, this.sections)) {
            return (MediaFile2) ((List) this.sections.get(itemIdx.groupIndex)).get(itemIdx.childIndex);
        }
        return null;
    }

    @Override
    public final void setSelected(ItemPosition itemIdx, boolean isSelected) {
        this.selector.onItemToggled(itemIdx, isSelected);
    }

    @Override
    public final int getSectionCount() {
        return this.sections.size();
    }

    @Override
    public final int loadThumbnail(ItemPosition itemIdx, BitmapCallback callback) {
        // A missing item is answered at once with a null bitmap and a return of 0; otherwise the
        // childIndex is returned and the bitmap reaches callback later from the background task.
        MediaFile2 file = getMediaFile(itemIdx);
        if (file == null) {
            callback.onBitmapLoaded(null);
            return 0;
        }
        AppHelpers.runInBackground(new TaskRunner(file, 0, callback));
        return itemIdx.childIndex;
    }

    @Override
    public final boolean supportsThumbnails() {
        return true;
    }

    /**
     * Checks upper bounds only: groupIndex must be below the section count and childIndex below
     * that section's size, e.g. sections of sizes [3, 1] accept (1, 0) but reject (1, 1).
     */
    public static boolean isValidPosition(ItemPosition pos, List sections) {
        return pos.groupIndex < sections.size()
                && pos.childIndex < ((List) sections.get(pos.groupIndex)).size();
    }
}
