/*
 * Contract for a sectioned grid of media items addressed by ItemPosition, covering display text,
 * flags, thumbnail loading and selection for each position.
 */
package media;

import app.transfer4.ItemPosition;

public interface GridSource {
    String getDisplayName(ItemPosition itemIdx);

    int getItemCount(int section);

    String getUriString(ItemPosition itemIdx);

    boolean hasItemAt(ItemPosition itemIdx);

    boolean isFlagged(ItemPosition itemIdx);

    boolean isVideo(ItemPosition itemIdx);

    int loadThumbnail(ItemPosition itemIdx, BitmapCallback callback);

    void setSelected(ItemPosition itemIdx, boolean isSelected);

    int getSectionCount();

    boolean supportsThumbnails();
}
