// Stand-in for AndroidX DrawableCompat's tint wrapper used below API 23: draws the drawable it
// wraps.
package drawables;

import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;

public class WrappedDrawableImpl extends Drawable implements WrappedDrawable, DrawableWrapper {
    public Object wrapperState;
    public Drawable innerDrawable;

    // Nothing is cached between wrappers, so there is nothing to clear
    public static void clearCache() {
    }

    // The state a wrapper shares with its copies: the wrapped drawable
    public Object createState() {
        return new Object[]{innerDrawable};
    }

    public void setDrawable(Drawable drawable) {
        this.innerDrawable = drawable;
        if (drawable != null) {
            drawable.setBounds(getBounds());
        }
        invalidateSelf();
    }

    @Override
    protected void onBoundsChange(Rect bounds) {
        if (innerDrawable != null) {
            innerDrawable.setBounds(bounds);
        }
    }

    @Override
    public void draw(Canvas canvas) {
        if (innerDrawable != null) {
            innerDrawable.draw(canvas);
        }
    }

    @Override
    public void setAlpha(int alpha) {
        if (innerDrawable != null) {
            innerDrawable.setAlpha(alpha);
        }
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        if (innerDrawable != null) {
            innerDrawable.setColorFilter(colorFilter);
        }
    }

    @Override
    public int getOpacity() {
        return innerDrawable != null ? innerDrawable.getOpacity() : PixelFormat.TRANSPARENT;
    }
}
