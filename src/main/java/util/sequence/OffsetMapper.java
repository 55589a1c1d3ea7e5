/*
 * Mapper that ignores its input apart from rejecting null, and returns the next value from
 * RandomSource.DEFAULT plus 65536.
 */
package util.sequence;

import functions.Mapper;

import random.RandomSource;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class OffsetMapper extends Lambda implements Mapper {
    @Override
    public Object map(Object o) {
        Intrinsics.checkNotNullParameter(o, "it");
        return RandomSource.DEFAULT.nextValue() + 65536;
    }

    /**
     * The int is passed to Lambda as its arity.
     */
    public OffsetMapper(int i) {
        super(i);
    }
}
