package impl;

import java.util.Random;

/**
 * Random ints from a java.util.Random kept per thread, for platforms without ThreadLocalRandom.
 */
public final class LegacyPlatformImpl extends PlatformImpl {
    private final ThreadLocal<Random> random = new ThreadLocal<Random>() {
        @Override
        protected Random initialValue() {
            return new Random();
        }
    };

    @Override
    public int nextValue() {
        return random.get().nextInt();
    }
}
