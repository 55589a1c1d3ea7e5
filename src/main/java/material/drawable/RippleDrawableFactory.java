/*
 * Builds a ripple drawable whose shape is a white oval inset by the given amount on every side and
 * whose color comes from a theme attribute. With no mask layer, the ripple is clipped to the
 * content, so the oval defines where it shows.
 */
package material.drawable;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.InsetDrawable;
import android.graphics.drawable.RippleDrawable;
import android.util.TypedValue;

import app.util.AppUtils;

public abstract class RippleDrawableFactory {

    public static Drawable createDefaultRipple(final Context context, final int inset) {
        return buildRippleDrawable(context, inset);
    }

    private static Drawable buildRippleDrawable(final Context context, final int inset) {
        final GradientDrawable content = new GradientDrawable();
        content.setColor(Color.WHITE);
        content.setShape(GradientDrawable.OVAL);
        final InsetDrawable contentDrawable = new InsetDrawable(content, inset, inset, inset, inset);
        // Used when the attribute cannot be resolved, leaving the ripple invisible.
        final ColorStateList transparent = ColorStateList.valueOf(Color.TRANSPARENT);
        // Theme attribute that supplies the ripple color.
        final TypedValue outValue = utils.AppUtils.resolveAttribute2(context, 2130903293);
        ColorStateList rippleColor = null;
        if (outValue != null) {
            // A nonzero resource id is loaded as a color state list; otherwise the attribute held
            // a literal color in data.
            if (outValue.resourceId != 0) {
                rippleColor = AppUtils.getColorStateList(context, outValue.resourceId);
            } else {
                rippleColor = ColorStateList.valueOf(outValue.data);
            }
        }
        return new RippleDrawable(rippleColor != null ? rippleColor : transparent, null, contentDrawable);
    }
}
