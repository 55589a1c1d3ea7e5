// Stand-in for AndroidX ActivityResultRegistry's callback entry: the callback registered under a
// key.
package app.registry;

public final class PendingCallback {
    public final ResultHandler callback;

    public PendingCallback(ResultHandler callback) {
        this.callback = callback;
    }
}
