package random;

import app.compat2.VersionedAnimationFactory;

import impl.PlatformImpl;

/**
 * Holds the default random source, the one the platform version calls for.
 */
public final class RandomSource {
    public static final PlatformImpl DEFAULT = new VersionedAnimationFactory().createImpl();
}
