// Stand-in for the ad SDK's thread pools.
package adsutil;

import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

public final class ThreadPools {
    public static final Executor background = Executors.newSingleThreadExecutor();
    public static final Executor foreground = Executors.newSingleThreadExecutor();
}
