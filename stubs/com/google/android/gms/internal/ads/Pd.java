// Stand-in for the ad SDK's internal executors. Tasks still run: a is a background thread pool
// and f runs each task on the calling thread.
package com.google.android.gms.internal.ads;

import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class Pd {
    public static final ExecutorService a = Executors.newCachedThreadPool();
    public static final Executor f = Runnable::run;
}
