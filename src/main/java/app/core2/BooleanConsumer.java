package app.core2;

/**
 * Takes a yes/no value, such as whether the gallery's up action is enabled.
 */
public interface BooleanConsumer {
    void accept(Boolean value);
}
