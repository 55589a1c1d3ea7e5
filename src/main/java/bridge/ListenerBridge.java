package bridge;

import android.view.GestureDetector;
import android.view.MotionEvent;

import com.github.chrisbanes.photoview.OnSingleFlingListener;

/**
 * Kind 22 passes the flings of a PhotoView on to a gesture listener (target), so a zoomable image
 * pages like the rest of the viewer.
 */
public final class ListenerBridge implements OnSingleFlingListener {
    public final Object target;
    public final int kind;

    public ListenerBridge(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
        return ((GestureDetector.OnGestureListener) this.target).onFling(e1, e2, velocityX, velocityY);
    }
}
