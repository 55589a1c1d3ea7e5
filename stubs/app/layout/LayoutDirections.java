// Stand-in for AndroidX's ViewCompat layout direction helper.
package app.layout;

import android.view.View;

public final class LayoutDirections {
    public static boolean isRtl(View view) {
        return view.getLayoutDirection() == View.LAYOUT_DIRECTION_RTL;
    }
}
