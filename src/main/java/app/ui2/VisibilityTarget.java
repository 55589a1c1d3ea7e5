package app.ui2;

/**
 * Lets callers read a view's width and show or hide it.
 */
public interface VisibilityTarget {
    int getWidth();

    void setVisible(boolean visible);
}
