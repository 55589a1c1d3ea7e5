/*
 * Looks up grouped media files, headers and child lists kept in three maps under a shared long
 * key. getGroup wraps all three for a key, getFiles flattens the groups into one list, and
 * hasFiles tests whether any groups exist. The maps start null and must be assigned before any
 * lookup.
 */
package app.transfer4;

import app.files.source.MediaFile2;
import app.ui.holder.TypedArrayWrapper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public final class TransferIndex {

    public SelectionState transferData;
    public HashMap<Long, List<List<MediaFile2>>> groupedFiles;
    public HashMap<Long, List> groupedHeaders;
    public HashMap<Long, List> groupedChildren;

    public TransferIndex() {
    }

    /**
     * Returns null unless all three maps hold the key.
     */
    public final TypedArrayWrapper getGroup(long key) {
        List headers = groupedHeaders.get(key);
        if (headers == null) {
            return null;
        }
        List children = groupedChildren.get(key);
        if (children == null) {
            return null;
        }
        List files = groupedFiles.get(key);
        if (files == null) {
            return null;
        }
        return new TypedArrayWrapper(files, children, headers);
    }

    public final ArrayList<MediaFile2> getFiles(long key) {
        List<List<MediaFile2>> groups = groupedFiles.get(key);
        if (groups == null) {
            return new ArrayList<>();
        } else {
            ArrayList<MediaFile2> fileList = new ArrayList<>();
            // Files come out group by group in stored order.
            for (List<MediaFile2> group : groups) {
                for (MediaFile2 file : group) {
                    fileList.add(file);
                }
            }
            return fileList;
        }
    }

    public final boolean hasFiles(long key) {
        List<List<MediaFile2>> groups = groupedFiles.get(key);
        // True when at least one group exists, even if every group is empty.
        return groups != null && groups.size() > 0;
    }
}
