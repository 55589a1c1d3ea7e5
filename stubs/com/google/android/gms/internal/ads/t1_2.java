// Stand-in for the LRU cache the app's bitmap cache builds on: entries are kept in access order
// and the least recently used ones are dropped once the sizes (h) add up to more than maxSize.
package com.google.android.gms.internal.ads;

import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;

public class t1_2 {
    public final int maxSize;
    public int size = 0;
    public final LinkedHashMap<Object, Object> map = new LinkedHashMap<>(0, 0.75f, true);

    public t1_2(int maxSize) {
        this.maxSize = maxSize;
    }

    // Size of one entry; 1 unless a subclass measures it.
    public int h(Object key, Object value) {
        return 1;
    }

    // The cached value, or null.
    public final synchronized Object c(Object key) {
        return this.map.get(key);
    }

    // Caches value under key, then trims the cache to maxSize.
    public final synchronized Object d(Object key, Object value) {
        this.size += h(key, value);
        Object previous = this.map.put(key, value);
        if (previous != null) {
            this.size -= h(key, previous);
        }
        Iterator<Map.Entry<Object, Object>> it = this.map.entrySet().iterator();
        while (this.size > this.maxSize && it.hasNext()) {
            Map.Entry<Object, Object> eldest = it.next();
            this.size -= h(eldest.getKey(), eldest.getValue());
            it.remove();
        }
        return previous;
    }
}
