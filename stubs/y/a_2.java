// Stand-in for AndroidX CoordinatorLayout.Behavior (named y.a_2 by the app): a child's behaviour
// in a CoordinatorLayout. Only the members the app calls, under the names it calls them by.
package y;

import android.view.View;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

public abstract class a_2 {
    /** Lays out the child itself and returns true, or returns false to leave it to the parent. */
    public boolean g(CoordinatorLayout parent, View child, int layoutDirection) {
        return false;
    }
}
