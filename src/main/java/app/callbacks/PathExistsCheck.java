package app.callbacks;

/**
 * Tells whether a path is already taken, so a free file name can be picked.
 */
public interface PathExistsCheck {
    boolean exists(String path);
}
