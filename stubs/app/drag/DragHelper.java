// Stand-in for AndroidX's ViewDragHelper: nothing is animated, so a settle is always finished.
package app.drag;

public class DragHelper {
    // True while a settle animation still has steps to run.
    public boolean continueSettling() {
        return false;
    }
}
