// Stand-in for AndroidX DocumentFile: a file or folder reached through the storage access
// framework, read through its document URI.
package app.files.saf;

import android.net.Uri;

public abstract class DocumentNode {
    public final DocumentNode parent;

    public DocumentNode(DocumentNode parent) {
        this.parent = parent;
    }

    public abstract Uri getUri();

    public abstract String getName();

    public abstract boolean isDirectory();

    public abstract long getSize();

    public abstract boolean canRead();

    public abstract boolean exists();

    // A node is valid when it stands for a document that is there.
    public final boolean isValid() {
        return getUri() != null && exists();
    }
}
