// Stand-in for AndroidX concurrent-futures' completer: the link between a future and the code
// that completes it.
package concurrent;

public final class FutureOwner {
    // describes the work, for the future's toString
    public Object tag;
    public WeakFuture future;
    // set when the future is cancelled
    public SettableFuture cancellationFuture;
    public boolean attemptedSetting;
}
