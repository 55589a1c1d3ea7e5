package app.requests;

/**
 * The outcome of checking a database schema: valid, or not with a message saying why.
 */
public final class Request {
    public final boolean valid;
    public final String message;

    public Request(boolean valid, String message) {
        this.valid = valid;
        this.message = message;
    }
}
