// Stand-in for the ad SDK's debug-logging state: off until the SDK turns it on, which never happens.
package app.adsdebug;

public final class AdDebugState {
    public static final Object lock = new Object();
    public static boolean enabled;
}
