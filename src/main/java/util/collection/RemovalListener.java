package util.collection;

/**
 * Told by a LinkedEntryMap that an entry is about to be removed.
 */
public interface RemovalListener {
    void onRemoved(LinkedEntry entry);
}
