package events;

/**
 * A request to bring a session's items up to date, by the kind of change.
 */
public final class UpdateRequest {
    public final int kind;

    public UpdateRequest(int kind) {
        this.kind = kind;
    }
}
