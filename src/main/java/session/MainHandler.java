/*
 * Single shared instance, built once when the class loads from a dispatch action and the main
 * thread's looper; only the dispatch action is stored.
 */
package session;

import android.os.Looper;

import dispatch.DispatchAction;

public final class MainHandler {
    public static final MainHandler INSTANCE;
    public final DispatchAction dispatcher;

    static {
        DispatchAction dispatcher = new DispatchAction(27);
        Looper mainLooper = Looper.getMainLooper();
        INSTANCE = new MainHandler(dispatcher, mainLooper);
    }

    public MainHandler(DispatchAction handlerCallback, Looper looper) {
        dispatcher = handlerCallback;
    }
}
