package util.sequence;

import functions.Mapper;

import random.RandomSource;

import runtime.LambdaBase;
import runtime.NullChecks;

public final class OffsetMapper extends LambdaBase implements Mapper {
    @Override
    public Object map(Object o) {
        NullChecks.checkParameter(o, "it");
        // The input is only null-checked; the result is a random value plus 65536.
        return RandomSource.DEFAULT.nextValue() + 65536;
    }

    public OffsetMapper(int i) {
        super(i);
    }
}
