package app.callback;

/**
 * A no-argument action: header buttons, option rows and listener lists run it through invoke().
 */
public interface Callback {
    void invoke();
}
