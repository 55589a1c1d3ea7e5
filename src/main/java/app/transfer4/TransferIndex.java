package app.transfer4;

import app.files.model.FileEntry;
import app.ui.holder.TypedArrayWrapper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public final class TransferIndex {

    public SelectionState transferData;
    public HashMap<Long, List<List<FileEntry>>> groupedFiles;
    public HashMap<Long, List> groupedHeaders;
    public HashMap<Long, List> groupedChildren;

    public TransferIndex() {
    }

    /**
     * A holder is built only when all three maps have the key; any missing list gives null.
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

    /**
     * Flattens the key's groups in order into a new list; an unknown key gives an empty list,
     * never null.
     */
    public final ArrayList<FileEntry> getFiles(long key) {
        List<List<FileEntry>> groups = groupedFiles.get(key);
        if (groups == null) {
            return new ArrayList<>();
        } else {
            ArrayList<FileEntry> fileList = new ArrayList<>();
            for (List<FileEntry> group : groups) {
                for (FileEntry file : group) {
                    fileList.add(file);
                }
            }
            return fileList;
        }
    }

    /**
     * True when the key has at least one group, even if every group is empty.
     */
    public final boolean hasFiles(long key) {
        List<List<FileEntry>> groups = groupedFiles.get(key);
        return groups != null && groups.size() > 0;
    }
}
