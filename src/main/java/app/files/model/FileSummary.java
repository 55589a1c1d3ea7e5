/*
 * Holds a document's display name, size and MIME type, defaulting to empty strings and size -1
 * when unknown.
 */
package app.files.model;

public final class FileSummary {
    public String displayName;
    public long size;
    public String mimeType;

    public FileSummary() {
        this.displayName = "";
        this.size = -1;
        this.mimeType = "";
    }
}
