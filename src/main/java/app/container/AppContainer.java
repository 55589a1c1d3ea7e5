package app.container;

import java.util.concurrent.Executor;

/**
 * The app's shared objects, made once: executors.backgroundExecutor runs work off the main
 * thread.
 */
public final class AppContainer {
    private static final AppContainer component = new AppContainer();

    public final Executors executors = new Executors();

    public static AppContainer getComponent() {
        return component;
    }

    /** The shared executors. */
    public static final class Executors {
        public final Executor backgroundExecutor = java.util.concurrent.Executors.newCachedThreadPool();
    }
}
