package result;

/**
 * The outcome handed to OnLoadListener and OnErrorListener.
 */
public final class Result {
}
