package app.handlers;

/**
 * A check on laid-out views.
 */
public interface LayoutCondition {
    boolean isSatisfied();
}
