/*
 * Reads layout metrics once, at construction, into final fields: a tablet flag and three spacing
 * values from theme attributes, plus the screen density from the display metrics.
 */
package app.config;

import android.content.Context;

import app.util.AppUtils;

import com.jallatro.filetransferapp.R;

public final class ResourceConfig {
    /**
     * Math.round turns 5.1000000000000005 into the long 5, and the cast gives the int 5, fixed
     * when the class loads.
     */
    public static final int CORNER_RADIUS = (int) Math.round(5.1000000000000005);
    public final boolean isTablet;
    public final int spacingLarge;
    public final int spacingMedium;
    public final int spacingSmall;
    public final float density;

    public ResourceConfig(Context context) {
        // When the theme does not define the attribute, false is the result, so the layout counts
        // as non-tablet.
        boolean tablet = utils.AppUtils.resolveBoolean(context, R.attr.theme_tablet, false);
        // Each spacing read falls back to 0 when the theme does not define the attribute.
        int resolveColorAttr = AppUtils.getThemeColor(context, R.attr.spacing_small, 0);
        int resolveColorAttr2 = AppUtils.getThemeColor(context, R.attr.spacing_medium, 0);
        int resolveColorAttr3 = AppUtils.getThemeColor(context, R.attr.spacing_large, 0);
        float displayDensity = context.getResources().getDisplayMetrics().density;
        this.isTablet = tablet;
        this.spacingSmall = resolveColorAttr;
        this.spacingMedium = resolveColorAttr2;
        this.spacingLarge = resolveColorAttr3;
        this.density = displayDensity;
    }
}
