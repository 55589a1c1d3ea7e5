/*
 * Drawable that forwards shape, tint, alpha, color filter, bounds and state to a ShapedDrawable
 * held in a ShapeWrapperState. onStateChange keeps the state's checked flag current, which decides
 * whether draw paints anything. isStateful always returns true, so the framework delivers state
 * changes. getConstantState hands out the state object itself, and mutate swaps in a copy so later
 * changes stop reaching other drawables made from it.
 */
package material.drawable;

import android.content.res.ColorStateList;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.PixelFormat;
import android.graphics.PorterDuff;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;

import graphics.TintableDrawable;

import shape.ShapeAppearanceAware;
import shape.ShapeModel;

public final class MaterialShapeWrapperDrawable extends Drawable implements ShapeAppearanceAware, TintableDrawable {

    public ShapeWrapperState state;

    public MaterialShapeWrapperDrawable(ShapeWrapperState state) {
        this.state = state;
    }

    @Override
    public void setShapeAppearanceModel(ShapeModel m) {
        this.state.drawable.setShapeAppearanceModel(m);
    }

    @Override
    public void setTint(int tintColor) {
        state.drawable.setTint(tintColor);
    }

    @Override
    public void setTintList(ColorStateList tint) {
        state.drawable.setTintList(tint);
    }

    @Override
    public void setTintMode(PorterDuff.Mode tintMode) {
        state.drawable.setTintMode(tintMode);
    }

    @Override
    public Drawable.ConstantState getConstantState() {
        return this.state;
    }

    // The wrapped drawable is only drawn while the current state set enables it.
    @Override
    public void draw(Canvas canvas) {
        if (state.checked) {
            state.drawable.draw(canvas);
        }
    }

    @Override
    public int getOpacity() {
        // Always translucent, whatever the wrapped drawable reports.
        return PixelFormat.TRANSLUCENT;
    }

    @Override
    public void setAlpha(int alpha) {
        state.drawable.setAlpha(alpha);
    }

    @Override
    public void setColorFilter(ColorFilter cf) {
        state.drawable.setColorFilter(cf);
    }

    // Detaches this drawable from the shared state by copying it.
    @Override
    public Drawable mutate() {
        state = new ShapeWrapperState(state);
        // The copied inner drawable starts without this drawable's bounds and state, so both are
        // reapplied; otherwise it would draw at the wrong size or look.
        state.drawable.setBounds(getBounds());
        state.drawable.setState(getState());
        return this;
    }

    @Override
    public void onBoundsChange(Rect bounds) {
        super.onBoundsChange(bounds);
        state.drawable.setBounds(bounds);
    }

    @Override
    public boolean onStateChange(int[] states) {
        boolean changed = super.onStateChange(states);

        // Returns true when the inner drawable's state or the checked flag changed, so the view
        // redraws; a change in checked alone still counts.
        if (state.drawable.setState(states)) {
            changed = true;
        }

        boolean checked = StateSets.isChecked(states);
        if (state.checked != checked) {
            state.checked = checked;
            changed = true;
        }

        return changed;
    }

    @Override
    public boolean isStateful() {
        return true;
    }
}
