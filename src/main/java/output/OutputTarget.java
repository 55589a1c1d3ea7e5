package output;

import android.net.Uri;

import app.core.ResultCallback;

import com.google.android.gms.internal.ads.df;

import java.io.OutputStream;

/**
 * Where a new file is written: the open stream, its path and, for a MediaStore item, its URI.
 * onClosed is told once the stream is closed, so a pending MediaStore item can be published.
 */
public final class OutputTarget {
    public final OutputStream stream;
    public final df type;
    public final String path;
    public final ResultCallback onClosed;
    public Uri uri;
    // Written to a MediaStore media collection
    public boolean isMedia;
    // Written to the app's own files folder
    public boolean isInternal;

    public OutputTarget(OutputStream stream, df type, String path, ResultCallback onClosed) {
        this.stream = stream;
        this.type = type;
        this.path = path;
        this.onClosed = onClosed;
    }

    /**
     * Closes the stream and reports whether it closed cleanly.
     */
    public void close() {
        boolean closed = true;
        try {
            if (stream != null) {
                stream.close();
            }
        } catch (Exception e) {
            closed = false;
        }
        onClosed.onResult(closed);
    }
}
