/*
 * Fills its bounds with a rounded rectangle whose corner radius comes from the ShapeModel,
 * coloured by the tint for the drawable's current state. The paint colour is worked out only in
 * onStateChange, which runs whenever the tint, alpha or state changes, so draw just uses the
 * paint. constantState makes copies with the same shape, tint and tint mode, but not the alpha or
 * colour filter.
 */
package shape;

import android.content.res.ColorStateList;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.PorterDuff;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;

/**
 * Fills its bounds in the shape of its ShapeModel with its tint colour (for the current state).
 */
public final class ShapedDrawable extends Drawable implements ShapeAppearanceAware {
    private ShapeModel model;
    private ColorStateList tint = ColorStateList.valueOf(Color.BLACK);
    private PorterDuff.Mode tintMode = PorterDuff.Mode.SRC_IN;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * Scales the tint colour's own alpha; 255 leaves it unchanged.
     */
    private int alpha = 255;

    /** Makes copies of this drawable with the same shape and tint. */
    public final Drawable.ConstantState constantState = new Drawable.ConstantState() {
        @Override
        public Drawable newDrawable() {
            ShapedDrawable copy = new ShapedDrawable(model);
            copy.setTintList(tint);
            copy.setTintMode(tintMode);
            return copy;
        }

        @Override
        public int getChangingConfigurations() {
            return 0;
        }
    };

    public ShapedDrawable(ShapeModel model) {
        this.model = model;
    }

    @Override
    public Drawable.ConstantState getConstantState() {
        return constantState;
    }

    @Override
    public void setShapeAppearanceModel(ShapeModel model) {
        this.model = model;
        invalidateSelf();
    }

    @Override
    public void setTintList(ColorStateList tint) {
        this.tint = tint;
        // Recomputes the paint colour now, so the new tint shows even if the state never changes.
        onStateChange(getState());
        invalidateSelf();
    }

    @Override
    public void setTintMode(PorterDuff.Mode tintMode) {
        this.tintMode = tintMode;
        invalidateSelf();
    }

    @Override
    public boolean isStateful() {
        return tint != null && tint.isStateful();
    }

    @Override
    protected boolean onStateChange(int[] state) {
        int color = tint == null ? Color.TRANSPARENT : tint.getColorForState(state, tint.getDefaultColor());
        // Keeps the RGB and multiplies the two alphas, e.g. tint alpha 200 with alpha 128 gives
        // 200*128/255 = 100 after integer division.
        color = (color & 0x00FFFFFF) | ((Color.alpha(color) * alpha / 255) << 24);
        if (paint.getColor() == color) {
            // An unchanged colour reports false, so the caller need not redraw.
            return false;
        }
        paint.setColor(color);
        return true;
    }

    @Override
    public void draw(Canvas canvas) {
        // With no model the corners are square.
        float corner = model == null ? 0.0f : model.cornerSize;
        canvas.drawRoundRect(new RectF(getBounds()), corner, corner, paint);
    }

    @Override
    public void setAlpha(int alpha) {
        this.alpha = alpha;
        onStateChange(getState());
        invalidateSelf();
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        paint.setColorFilter(colorFilter);
        invalidateSelf();
    }

    @Override
    public int getOpacity() {
        // The tint or alpha can leave pixels partly transparent.
        return PixelFormat.TRANSLUCENT;
    }
}
