/*
 * Tracks which files of a grouped list are selected. It keeps per-group selected counts, a count
 * of fully selected groups, and separate totals for video and non-video files, all in step with
 * each file's own selected flag. setItemSelected updates every one of these together, and
 * setGroupSelected applies it to each child of one group. getPosition turns a flat adapter index,
 * with one header slot ahead of each group, into an ItemPosition for getFile. getTaskId is the
 * only method here that takes the semaphore.
 */
package app.transfer4;

import android.util.SparseArray;

import app.files.source.MediaFile2;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.concurrent.Semaphore;

public final class SelectionState {

    public List<List<MediaFile2>> groups = new ArrayList<>();
    public List headers = new ArrayList<>();
    /**
     * Selected-item count for each group, index-aligned with groups; it needs one entry per group
     * before any selection call.
     */
    public ArrayList<Integer> countsPerGroup = new ArrayList<>();
    public int fullGroupCount = 0;
    public final HashSet<MediaFile2> selectedItems = new HashSet<>();
    public int selectedFileCount = 0;
    public int selectedFolderCount = 0;
    public boolean selectAll = false;
    public int counter = 0;
    public long taskId = 0;
    public final Semaphore lock = new Semaphore(1);
    public final SparseArray holderCache = new SparseArray<>();

    public SelectionState() {

    }

    /**
     * A group with no children counts as full, since 0 equals 0.
     */
    public final boolean isGroupFull(int groupIndex) {
        return countsPerGroup.get(groupIndex) == groups.get(groupIndex).size();
    }

    public final long getTaskId() {
        lock.acquireUninterruptibly();
        long taskId = this.taskId;
        lock.release();
        return taskId;
    }

    public final MediaFile2 getFile(ItemPosition position) {
        return groups.get(position.groupIndex).get(position.childIndex);
    }

    // Maps a flat position, where every group is preceded by one header slot, to a group and child index.
    public final ItemPosition getPosition(int flatPosition) {
        int groupIndex = 0;
        int totalItems = 0;
        while (groupIndex < groups.size()) {
            int groupSize = groups.get(groupIndex).size();
            totalItems += groupSize;
            if (flatPosition >= totalItems + groupIndex + 1) {
                groupIndex++;
            } else {
                // With group sizes 2 and 3 the layout is header 0, items 1-2, header 3, items 4-6;
                // flat 4 passes group 0 (4 >= 2+0+1), stops in group 1 (4 < 5+1+1) and gives
                // 4-2-1-1 = 0, while a header slot such as flat 0 yields child index -1.
                int localIndex = flatPosition - (totalItems - groupSize) - groupIndex - 1;
                return new ItemPosition(localIndex, groupIndex);
            }
        }
        // Reached when there are no groups or flatPosition lies past the last item, for example 7
        // in the layout above.
        return new ItemPosition(0, 0);
    }

    public final boolean setItemSelected(ItemPosition position, boolean selected) {
        MediaFile2 file = getFile(position);
        // Returns false without touching any counter when the flag already matches, so repeated
        // calls cannot double-count.
        if (file.selected == selected) {
            return false;
        }
        file.selected = selected;

        if (selected) {
            selectedItems.add(file);
        } else {
            selectedItems.remove(file);
        }

        // Video files are tallied in selectedFolderCount and all others in selectedFileCount.
        if (file.isVideo) {
            selectedFolderCount += selected ? 1 : -1;
        } else {
            selectedFileCount += selected ? 1 : -1;
        }

        int groupIndex = position.groupIndex;
        // Fullness is sampled before and after the count change so fullGroupCount moves only on a
        // transition; for a group of size 2, count 1 to 2 adds one and 2 to 1 removes one.
        boolean wasFull = isGroupFull(groupIndex);
        int count = countsPerGroup.get(groupIndex);
        countsPerGroup.set(groupIndex, count + (selected ? 1 : -1));
        boolean isFull = isGroupFull(groupIndex);

        if (wasFull != isFull) {
            fullGroupCount += isFull ? 1 : -1;
        }

        return true;
    }

    public final int setGroupSelected(int groupIndex, boolean selected) {
        // Counts only children whose flag actually changed, so already selected ones add nothing.
        int changedCount = 0;
        for (int i = 0; i < groups.get(groupIndex).size(); i++) {
            if (setItemSelected(new ItemPosition(i, groupIndex), selected)) {
                changedCount++;
            }
        }
        return changedCount;
    }
}
