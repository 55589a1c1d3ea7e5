/*
 * Shared constant state for MaterialShapeWrapperDrawable, holding the inner shaped drawable and
 * the checked flag.
 */
package material.drawable;

import android.graphics.drawable.Drawable;

import shape.ShapedDrawable;

public final class ShapeWrapperState extends Drawable.ConstantState {

    public ShapedDrawable drawable;
    public boolean checked;

    public ShapeWrapperState(ShapeWrapperState orig) {
        // Each copy gets a new inner drawable from the original's constant state, so copies never
        // share one instance.
        this.drawable = (ShapedDrawable) orig.drawable.constantState.newDrawable();
        this.checked = orig.checked;
    }

    @Override
    public Drawable newDrawable() {
        return new MaterialShapeWrapperDrawable(new ShapeWrapperState(this));
    }

    @Override
    public int getChangingConfigurations() {
        return 0;
    }

    /**
     * Leaves drawable null; it must be set before the state is used.
     */
    public ShapeWrapperState() {
    }
}
