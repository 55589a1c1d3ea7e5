package gestures;

/**
 * Tells a double tap from single taps: a tap that comes while tapPending (the last one ended less
 * than 300 ms ago) runs onDoubleTap.
 */
public final class TapDetector {
    public final Runnable onDoubleTap;
    public long lastTapTime;
    public boolean tapPending;

    public TapDetector(Runnable onDoubleTap) {
        this.onDoubleTap = onDoubleTap;
    }

    public final void dispatchTap() {
        if (this.tapPending) {
            // The pair is used up, so a third quick tap starts a new pair.
            this.tapPending = false;
            this.lastTapTime = 0;
            this.onDoubleTap.run();
        }
    }
}
