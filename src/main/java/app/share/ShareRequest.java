package app.share;

/**
 * What a share hands over: its payload.
 */
public final class ShareRequest {
    public final Object payload;

    public ShareRequest(Object payload) {
        this.payload = payload;
    }
}
