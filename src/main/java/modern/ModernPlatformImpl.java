package modern;

import java.util.concurrent.ThreadLocalRandom;

import impl.PlatformImpl;

/**
 * Random ints from the platform's ThreadLocalRandom.
 */
public final class ModernPlatformImpl extends PlatformImpl {
    @Override
    public int nextValue() {
        return ThreadLocalRandom.current().nextInt();
    }
}
