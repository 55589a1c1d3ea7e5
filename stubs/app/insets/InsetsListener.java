// Stand-in for AndroidX's OnApplyWindowInsetsListener.
package app.insets;

import android.view.View;

public interface InsetsListener {
    WindowInsetsWrapper applyWindowInsets(View view, WindowInsetsWrapper insets);
}
