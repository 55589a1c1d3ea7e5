package app.common;

import android.view.View;

/**
 * Shows or hides the main screen's home panel; it comes back when the gallery or the file browser
 * is left.
 */
public final class VisibilityToggle {
    public final View panel;

    public VisibilityToggle(View panel) {
        this.panel = panel;
    }

    public final void setShown(boolean shown) {
        this.panel.setVisibility(shown ? View.VISIBLE : View.GONE);
    }
}
