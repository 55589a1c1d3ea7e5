package app.stream;

import java.io.OutputStream;

/**
 * Where the bytes of an uploaded file are written while it arrives.
 */
public final class SessionStream {
    public final OutputStream out;

    public SessionStream(OutputStream out) {
        this.out = out;
    }
}
