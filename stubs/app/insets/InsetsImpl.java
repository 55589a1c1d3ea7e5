// Stand-in for AndroidX's WindowInsetsCompat implementation: the insets of given types.
package app.insets;

import android.graphics.Insets;
import android.view.WindowInsets;

import app.geometry.InsetBox;

public final class InsetsImpl {
    public final WindowInsets insets;

    public InsetsImpl(WindowInsets insets) {
        this.insets = insets;
    }

    // typeMask uses the WindowInsets.Type bits: 1 status bars, 2 navigation bars, 4 caption bar,
    // 32 mandatory system gestures.
    public InsetBox getInsets(int typeMask) {
        Insets insets = this.insets.getInsets(typeMask);
        return new InsetBox(insets.left, insets.top, insets.right, insets.bottom);
    }
}
