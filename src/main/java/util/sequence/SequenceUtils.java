/*
 * Drains a sequence into a list and picks the result type by element count.
 */
package util.sequence;

import app.util.AppUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

public abstract class SequenceUtils extends BaseSequence {
    public static final List toList(final kotlin.sequences.Sequence sequence) {
        ArrayList list = new ArrayList();
        final Iterator iterator = sequence.iterator();
        while (iterator.hasNext()) {
            list.add(iterator.next());
        }
        // Empty gives Collections.emptyList(), one element a singletonListOf list, and only two or
        // more the ArrayList itself, so callers should not rely on adding to the result.
        final int size = list.size();
        if (size != 0) {
            if (size != 1) {
                return list;
            }
            return AppUtils.singletonListOf(list.get(0));
        }
        return Collections.emptyList();
    }
}
