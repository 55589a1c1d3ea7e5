// Stand-in for Material's clear-text end icon delegate: shows or hides the clear icon.
package app.textfield;

import android.view.View;

public final class ClearTextDelegate {
    public View endIcon;

    public void animateIcon(boolean show) {
        if (this.endIcon != null) {
            this.endIcon.setVisibility(show ? View.VISIBLE : View.GONE);
        }
    }
}
