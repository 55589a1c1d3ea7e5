/*
 * Serves a single-section grid over items, a flat list of FileEntry indexed only by
 * ItemPosition.childIndex; groupIndex is never read. Lookups go through getEntry, which returns
 * null at or past the end, so queries fall back to null, empty text or false. Selecting an item
 * maps its childIndex through positionMap to an adapter position and hands that to owner,
 * switching the browser into select mode first when it is off.
 */
package media;

import app.browser.BrowserState;
import app.browser.FileBrowserController;
import app.files.model.FileEntry;
import app.platform.AppHelpers;
import app.transfer4.ItemPosition;
import app.util.AppUtils;

import com.google.android.gms.internal.ads.tn;

import java.util.ArrayList;
import java.util.HashMap;

public final class MediaSource implements GridSource {
    public static final MediaSource INSTANCE;
    /**
     * Keyed by boxed child index; a child with no entry makes setSelected do nothing.
     */
    public HashMap positionMap;
    public ArrayList items;
    public ArrayList sections;
    public tn owner;

    static {
        MediaSource source = new MediaSource();
        source.items = new ArrayList();
        source.sections = new ArrayList();
        source.positionMap = new HashMap();
        INSTANCE = source;
    }

    @Override
    public final int getItemCount(int section) {
        // Every section of index 1 or more is empty; section 0 and any negative index report the
        // whole item count.
        return section >= 1 ? 0 : this.items.size();
    }

    @Override
    public final String getUriString(ItemPosition itemIdx) {
        FileEntry entry = getEntry(itemIdx);
        return entry != null ? entry.path : null;
    }

    @Override
    public final String getDisplayName(ItemPosition itemIdx) {
        FileEntry entry = getEntry(itemIdx);
        if (entry != null) return entry.getName();
        return "";
    }

    @Override
    public final boolean isFlagged(ItemPosition itemIdx) {
        FileEntry entry = getEntry(itemIdx);
        // The flag reported here is entry.isVideo(), not selection.
        return entry != null ? entry.isVideo() : false;
    }

    @Override
    public final boolean isVideo(ItemPosition itemIdx) {
        FileEntry entry = getEntry(itemIdx);
        return entry != null && entry.isVideo();
    }

    @Override
    public final boolean hasItemAt(ItemPosition itemIdx) {
        return itemIdx.childIndex < this.items.size();
    }

    public final FileEntry getEntry(ItemPosition itemIdx) {
        ArrayList list = this.items;
        // Returns null at or past the end, e.g. with 4 items, childIndex 4 gives null.
        if (itemIdx.childIndex >= list.size()) return null;
        return (FileEntry) list.get(itemIdx.childIndex);
    }

    @Override
    public final void setSelected(ItemPosition itemIdx, boolean isSelected) {
        Integer idx = (Integer) this.positionMap.get(itemIdx.childIndex);
        if (idx != null) {
            tn owner = this.owner;
            int adapterPos = idx.intValue();
            // Select mode is switched on before the item is toggled: the state flag is set, the
            // count refreshed, and the selection bar given the new mode.
            if (!((BrowserState) owner.u).selectMode) {
                FileBrowserController browserController = (FileBrowserController) owner.w;
                AppUtils.logEvent("Files_selectModeOn");
                browserController.state.selectMode = true;
                browserController.updateSelectionCount();
                boolean sm = browserController.state.selectMode;
                browserController.selectionBar.b(sm);
            }
            owner.r(adapterPos);
        }
    }

    @Override
    public final int getSectionCount() {
        return 1;
    }

    @Override
    public final int loadThumbnail(ItemPosition itemIdx, BitmapCallback callback) {
        FileEntry entry = getEntry(itemIdx);
        if (entry == null) {
            callback.onBitmapLoaded(null);
            return 0;
        }
        // Uses TaskRunner type 1, the scaled decode from a FileEntry, rather than the content-URI
        // decode used for MediaFile2.
        AppHelpers.runInBackground(new TaskRunner(entry, 1, callback));
        return itemIdx.childIndex;
    }

    @Override
    public final boolean supportsThumbnails() {
        return false;
    }
}
