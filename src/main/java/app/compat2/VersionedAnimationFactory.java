package app.compat2;

import app.compat.SdkVersion;
import app.compat.ThrowableCompat;

import impl.LegacyPlatformImpl;
import impl.PlatformImpl;

import modern.ModernPlatformImpl;

/**
 * Picks the platform implementation from SdkVersion.value, creating a new one on every call.
 */
public class VersionedAnimationFactory extends ThrowableCompat {
    @Override
    public final PlatformImpl createImpl() {
        Integer num = SdkVersion.value;
        // Only a known API level below 34 gets the legacy implementation
        if (num == null || num.intValue() >= 34) {
            return new ModernPlatformImpl();
        }
        return new LegacyPlatformImpl();
    }
}
