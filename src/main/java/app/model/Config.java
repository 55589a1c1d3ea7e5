package app.model;

/**
 * The fixed settings a Wrapper pairs with its callback.
 */
public interface Config {
}
