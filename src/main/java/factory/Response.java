package factory;

/**
 * What a ResultFactory produces for a Request.
 */
public final class Response {
}
