// Stand-in for AndroidX's document-file implementations (a single document, or one inside a
// granted tree): answers from the document provider's row for its URI.
package app.files.saf;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.DocumentsContract;

public final class RequestBuilder extends DocumentNode {
    public Context context;
    public Uri uri;
    // Row values read by load() and process()
    public String displayName;
    public long size = -1;
    public String mimeType;

    public RequestBuilder(DocumentNode parent) {
        super(parent);
    }

    public RequestBuilder(DocumentNode parent, Context context, Uri uri) {
        super(parent);
        this.context = context;
        this.uri = uri;
    }

    // Reads the display name and size of the document.
    public final void load() {
        this.displayName = queryString(DocumentsContract.Document.COLUMN_DISPLAY_NAME);
        String length = queryString(DocumentsContract.Document.COLUMN_SIZE);
        this.size = length != null ? Long.parseLong(length) : -1;
    }

    // Reads the document's type, which tells a folder from a file.
    public final void process() {
        this.mimeType = queryString(DocumentsContract.Document.COLUMN_MIME_TYPE);
    }

    private String queryString(String column) {
        Cursor cursor = null;
        try {
            cursor = this.context.getContentResolver().query(this.uri, new String[]{column}, null, null, null);
            if (cursor != null && cursor.moveToFirst() && !cursor.isNull(0)) {
                return cursor.getString(0);
            }
        } catch (Exception e) {
            e.getLocalizedMessage();
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return null;
    }

    @Override
    public final Uri getUri() {
        return this.uri;
    }

    @Override
    public final String getName() {
        return queryString(DocumentsContract.Document.COLUMN_DISPLAY_NAME);
    }

    @Override
    public final boolean isDirectory() {
        return DocumentsContract.Document.MIME_TYPE_DIR.equals(queryString(DocumentsContract.Document.COLUMN_MIME_TYPE));
    }

    @Override
    public final long getSize() {
        String length = queryString(DocumentsContract.Document.COLUMN_SIZE);
        return length != null ? Long.parseLong(length) : 0;
    }

    @Override
    public final boolean canRead() {
        return this.context.checkCallingOrSelfUriPermission(this.uri, 1) == 0
                && queryString(DocumentsContract.Document.COLUMN_MIME_TYPE) != null;
    }

    // The provider still has a row for the URI; asked by display name, which documents and the
    // media items of the photo picker both have.
    @Override
    public final boolean exists() {
        return queryString(DocumentsContract.Document.COLUMN_DISPLAY_NAME) != null;
    }
}
