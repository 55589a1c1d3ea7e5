package app.cachestore;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * The assets last loaded for each album, by the album's key.
 */
public final class AlbumCache {
    public final HashMap<Long, ArrayList> entries = new HashMap<>();

    public final synchronized void updateCache(long key, ArrayList assets) {
        this.entries.put(key, new ArrayList(assets));
    }
}
