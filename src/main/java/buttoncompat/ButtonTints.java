/*
 * Static pass-throughs that hand a tint colour list or a tint blend mode straight to a
 * CompoundButton's own button drawable setters.
 */
package buttoncompat;

import android.content.res.ColorStateList;
import android.graphics.PorterDuff;
import android.widget.CompoundButton;

/**
 * Tints a compound button's button drawable.
 */
public final class ButtonTints {
    public static void setButtonTintList(CompoundButton button, ColorStateList tint) {
        button.setButtonTintList(tint);
    }

    public static void setButtonTintMode(CompoundButton button, PorterDuff.Mode mode) {
        button.setButtonTintMode(mode);
    }
}
