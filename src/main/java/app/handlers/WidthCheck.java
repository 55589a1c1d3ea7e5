/*
 * Layout condition that holds once the wrapped view has a positive width. Both modes run the same
 * test, so the mode has no effect.
 */
package app.handlers;

import app.ui2.VisibilityTarget;

public final class WidthCheck implements LayoutCondition {
    public final int mode;
    public final VisibilityTarget view;
    public WidthCheck(VisibilityTarget view, int i) {
        this.mode = i;
        this.view=view;
    }

    @Override
    public final boolean isSatisfied() {
switch (this.mode){
case 0:
    return this.view.getWidth() > 0;
    default:
    return this.view.getWidth() > 0;
}
    }

}
