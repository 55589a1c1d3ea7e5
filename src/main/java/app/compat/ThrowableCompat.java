/*
 * Attaches a suppressed exception to a cause, calling Throwable.addSuppressed directly when the
 * recorded SDK version is unknown or at least 19, and otherwise deferring to the PlatformSupport
 * fallback.
 */
package app.compat;

import kotlin.jvm.internal.Intrinsics;

import platform.PlatformSupport;

public class ThrowableCompat extends PlatformSupport {

    @Override
    public final void addSuppressed(Throwable cause, Throwable exception) {
        Intrinsics.checkNotNullParameter(cause, "cause");
        Intrinsics.checkNotNullParameter(exception, "exception");
        Integer num = SdkVersion.value;
        if (num == null || num.intValue() >= 19) {
            cause.addSuppressed(exception);
        } else {
            super.addSuppressed(cause, exception);
        }
    }
}
