package gestures;

import android.view.GestureDetector;
import android.view.MotionEvent;

import com.jallatro.filetransferapp.media_viewer.ViewPhotoActivity;

import java.util.List;

import app.transfer4.ItemPosition;

/**
 * Kind 1 handles the gestures of the media viewer: a single tap shows or hides the controls, and a
 * mostly horizontal fling moves to the next item (right to left) or the previous one.
 */
public final class GestureHandler extends GestureDetector.SimpleOnGestureListener {
    public final Object target;
    public final int kind;

    public GestureHandler(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public boolean onDown(MotionEvent e) {
        // Claiming the down is what lets the detector report the tap or fling that follows.
        return true;
    }

    @Override
    public boolean onSingleTapConfirmed(MotionEvent e) {
        ((ViewPhotoActivity) this.target).toggleControls();
        return true;
    }

    @Override
    public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
        if (Math.abs(velocityX) <= Math.abs(velocityY)) {
            return false;
        }
        ViewPhotoActivity activity = (ViewPhotoActivity) this.target;
        ItemPosition next = step(activity, velocityX < 0 ? 1 : -1);
        if (next == null) {
            return false;
        }
        activity.currentItemIndex = next;
        activity.showCurrentItem();
        return true;
    }

    // The item one step away across group boundaries, skipping empty groups; null at either end.
    private static ItemPosition step(ViewPhotoActivity activity, int dir) {
        List<List<Boolean>> groups = activity.items;
        int group = activity.currentItemIndex.groupIndex;
        int child = activity.currentItemIndex.childIndex + dir;
        while (group >= 0 && group < groups.size()) {
            int size = groups.get(group).size();
            if (child >= 0 && child < size) {
                return new ItemPosition(child, group);
            }
            group += dir;
            if (group >= 0 && group < groups.size()) {
                child = dir > 0 ? 0 : groups.get(group).size() - 1;
            }
        }
        return null;
    }
}
