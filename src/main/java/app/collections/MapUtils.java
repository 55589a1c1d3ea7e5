/*
 * Builds maps from lists of pairs, picking an empty, singleton or insertion-ordered map by size,
 * and presizing the ordered map with mapCapacity.
 */
package app.collections;

import app.result.Pair2;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;

import kotlin.jvm.internal.Intrinsics;

public abstract class MapUtils extends helpers.AppUtils {
    public static int mapCapacity(int expectedSize) {
        if (expectedSize < 0) {
            return expectedSize;
        }
        if (expectedSize < 3) {
            return expectedSize + 1;
        }
        if (expectedSize < 1073741824) {
            // Dividing by the 0.75 default load factor lets the map hold expectedSize entries
            // without resizing: 12 gives 12 / 0.75 + 1 = 17.
            return (int) (((float) expectedSize) / 0.75f + 1.0f);
        }
        // Sizes of 2^30 and above are clamped to Integer.MAX_VALUE.
        return Integer.MAX_VALUE;
    }

    public static Map toMap(ArrayList arrayList) {
        Map emptyMap = Collections.emptyMap();
        int size = arrayList.size();
        if (size == 0) {
            return emptyMap;
        }
        if (size != 1) {
            LinkedHashMap linkedHashMap = new LinkedHashMap(mapCapacity(arrayList.size()));
            Iterator it = arrayList.iterator();
            while (it.hasNext()) {
                Pair2 pair = (Pair2) it.next();
                // A repeated key keeps its first position but takes the later pair's value.
                linkedHashMap.put(pair.first, pair.second);
            }
            return linkedHashMap;
        }
        Pair2 pair = (Pair2) arrayList.get(0);
        Intrinsics.checkNotNullParameter(pair, "pair");
        // One pair gives an immutable singleton map, just as an empty list gives the immutable
        // empty map.
        Map singletonMap = Collections.singletonMap(pair.first, pair.second);
        Intrinsics.checkNotNullExpressionValue(singletonMap, "singletonMap(pair.first, pair.second)");
        return singletonMap;
    }
}
