package app.constraint;

/**
 * Whether a container's widget dependencies must be worked out again before the next pass.
 */
public final class DependencyGraph {
    public boolean needsRebuild = true;
}
