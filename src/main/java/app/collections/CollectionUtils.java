/*
 * Small helpers for sizing an iterable and for turning varargs into a list.
 */
package app.collections;

import app.util.AppUtils;

import java.util.Arrays;
import java.util.Collections;
import java.util.Collection;
import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public abstract class CollectionUtils extends AppUtils {
    public static int sizeOrDefault(Iterable iterable) {
        if (iterable instanceof Collection) {
            return ((Collection) iterable).size();
        }
        // Anything that is not a Collection has no known size, so a fixed guess of 10 is returned.
        return 10;
    }

    public static List listOf(Object... elements) {
        if (elements.length > 0) {
            // The list is fixed-size and backed by the array.
            List list = Arrays.asList(elements);
            Intrinsics.checkNotNullExpressionValue(list, "asList(this)");
            return list;
        }
        return Collections.emptyList();
    }
}
