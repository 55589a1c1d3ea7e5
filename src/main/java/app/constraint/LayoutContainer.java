package app.constraint;

import java.util.ArrayList;

/**
 * The root widget of a constraint layout pass, holding the child widgets.
 */
public final class LayoutContainer extends LayoutWidget {
    public final ArrayList children = new ArrayList();
    public final DependencyGraph dependencyGraph = new DependencyGraph();
    public int minWidth;
    public int minHeight;
    // the optimisation level of the pass
    public int pass;

    /**
     * Takes at least the minimum size, then gives every child whose dimension fills its
     * constraints (behaviour 3) the container's size in that dimension.
     */
    public void layout() {
        setWidth(Math.max(getWidth(), minWidth));
        setHeight(Math.max(getHeight(), minHeight));
        for (Object child : children) {
            LayoutWidget widget = (LayoutWidget) child;
            if (widget.dimensionBehaviors[0] == 3) {
                widget.setWidth(getWidth());
            }
            if (widget.dimensionBehaviors[1] == 3) {
                widget.setHeight(getHeight());
            }
        }
        dependencyGraph.needsRebuild = false;
    }
}
