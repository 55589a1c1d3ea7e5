/*
 * Wraps a context in a theme overlay for a view being inflated. The theme id comes from the first
 * entry of styleAttributes, resolved through the layout attributes and the default style attribute
 * and resource. A wrap happens only when that id is non-zero and the base context is not already a
 * ThemeOverlayContext with that id. After wrapping, the layout's android:theme, or else the second
 * attribute in themeAttributes, is applied on top of the overlay.
 */
package app.theme;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;

import app.view.ThemeOverlayContext;

public abstract class ThemeContextHelper {
    public static final int[] themeAttributes = {android.R.attr.theme, 2130904182};

    public static final int[] styleAttributes = {2130903813};

    public static Context createThemedContext(
            Context baseContext,
            AttributeSet layoutAttrs,
            int defStyleAttr,
            int defStyleRes) {
        TypedArray a = baseContext.obtainStyledAttributes(layoutAttrs, styleAttributes, defStyleAttr, defStyleRes);
        int themeId = a.getResourceId(0, 0);
        a.recycle();
        // This check stops a context already carrying the same overlay from being wrapped again on
        // nested inflation.
        boolean themeNotEqualValue = !(baseContext instanceof ThemeOverlayContext
                && ((ThemeOverlayContext) baseContext).themeResource == themeId);

        if (themeId != 0 && themeNotEqualValue) {
            ThemeOverlayContext themedContext = new ThemeOverlayContext(baseContext, themeId);

            TypedArray themeAttrsArray = baseContext.obtainStyledAttributes(layoutAttrs, themeAttributes);
            themeId = themeAttrsArray.getResourceId(0, 0);
            int appThemeId = themeAttrsArray.getResourceId(1, 0);
            themeAttrsArray.recycle();

            // android:theme wins when both are set; for example 0 and 5 resolves to 5, and if both
            // are 0 no extra style is applied.
            themeId = themeId != 0 ? themeId : appThemeId;
            if (themeId != 0) {
                themedContext.getTheme().applyStyle(themeId, true);
            }
            return themedContext;
        } else {
            return baseContext;
        }
    }
}
