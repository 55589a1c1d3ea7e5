package platform;

import java.lang.reflect.Method;

import impl.LegacyPlatformImpl;
import impl.PlatformImpl;

/**
 * What differs between platform versions: adding a suppressed exception, and the default source
 * of random numbers. Subclasses use what newer platforms offer.
 */
public class PlatformSupport {
    /** Adds exception to cause's suppressed ones where Throwable.addSuppressed exists. */
    public void addSuppressed(Throwable cause, Throwable exception) {
        try {
            Method method = Throwable.class.getMethod("addSuppressed", Throwable.class);
            method.invoke(cause, exception);
        } catch (ReflectiveOperationException e) {
            // the platform keeps no suppressed exceptions
        }
    }

    public PlatformImpl createImpl() {
        return new LegacyPlatformImpl();
    }
}
