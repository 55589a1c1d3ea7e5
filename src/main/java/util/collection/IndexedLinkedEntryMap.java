/*
 * Linked entry map whose get uses a hash map instead of a linear scan. remove unlinks through the
 * parent, whose own call to get takes this hash lookup, then drops the key from the hash map too.
 */
package util.collection;

import java.util.HashMap;

public final class IndexedLinkedEntryMap extends LinkedEntryMap {
    public final HashMap mHashMap = new HashMap();

    @Override
    public final LinkedEntry get(Object obj) {
        return (LinkedEntry) this.mHashMap.get(obj);
    }

    @Override
    public final Object remove(Object obj) {
        Object remove = super.remove(obj);
        this.mHashMap.remove(obj);
        return remove;
    }
}
