/*
 * Copies a slice of one object array into another with System.arraycopy.
 */
package app.collections;

import app.platform.AppHelpers;

import kotlin.jvm.internal.Intrinsics;

public abstract class ArrayCopies extends AppHelpers {
    public static final void copyRange(int destInd, int startIndex, int endIndex, Object[] source, Object[] destination) {
        Intrinsics.checkNotNullParameter(source, "<this>");
        Intrinsics.checkNotNullParameter(destination, "destination");

        // The length is endIndex minus startIndex, so 2 and 5 copy three elements; an end before
        // the start throws.
        System.arraycopy(source, startIndex, destination, destInd, endIndex - startIndex);
    }

}
