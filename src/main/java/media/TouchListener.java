/*
 * Filters touch events for two owners chosen by kind: a ViewPhotoActivity, whose gesture detector
 * sees touches only while the bottom controls are visible, and a TapDetector, which is fed
 * finger-up events to track taps.
 */
package media;

import android.view.MotionEvent;
import android.view.View;

import com.jallatro.filetransferapp.media_viewer.ViewPhotoActivity;

import gestures.TapDetector;

public final class TouchListener implements View.OnTouchListener {
    public final int kind;
    public final Object target;

    public TouchListener(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final boolean onTouch(View v, MotionEvent event) {
        switch (this.kind) {
            case 0: {
                ViewPhotoActivity activity = (ViewPhotoActivity) this.target;
                // 0 is View.VISIBLE; while the controls are hidden the event is left unconsumed.
                if (activity.bottomControls.getVisibility() != 0) {
                    return false;
                }
                return activity.gestureDetector.onTouchEvent(event);
            }
            default: {
                TapDetector detector = (TapDetector) this.target;
                detector.getClass();
                // 1 is MotionEvent.ACTION_UP. After more than 300 ms, or a clock that moved
                // backwards, tapPending is cleared before dispatchTap, so it stays true only for a
                // release within 300 ms of the last: 250 ms keeps it, 400 ms clears it.
                if (event.getAction() == 1) {
                    long elapsed = System.currentTimeMillis() - detector.lastTapTime;
                    boolean exceedsDelay = elapsed < 0 || elapsed > 300;
                    if (exceedsDelay) {
                        detector.tapPending = false;
                    }
                    detector.dispatchTap();
                    detector.tapPending = true;
                    detector.lastTapTime = System.currentTimeMillis();
                }
                // Always returns false so the view still handles the touch itself.
                return false;
            }
        }
    }
}
