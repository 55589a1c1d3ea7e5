// Stand-in for AndroidX's WindowInsetsCompat: the window insets handed to a view.
package app.insets;

import android.view.WindowInsets;

public final class WindowInsetsWrapper {
    public final InsetsImpl impl;

    public WindowInsetsWrapper(WindowInsets insets) {
        this.impl = new InsetsImpl(insets);
    }

    // The bottom inset of the system bars.
    public int getBottomInset() {
        return this.impl.getInsets(WindowInsets.Type.systemBars()).bottom;
    }
}
