package strings;

/**
 * Starts a builder with the given text, so more parts can be appended to it.
 */
public final class StringBuilders {
    public static StringBuilder create(String text) {
        return new StringBuilder(text);
    }
}
