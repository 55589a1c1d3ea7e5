package app.files.source;

import android.net.Uri;
import android.os.Environment;

import app.files.model.PickedFileRecord;
import app.platform.AppHelpers;
import app.util.AppUtils;

import com.jallatro.filetransferapp.App;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * A photo or video: a MediaStore row, or one picked with the photo picker (isDocument). Lists of
 * them sort in the gallery's order (SortOptionListener), newest first until one is
 * chosen.
 */
public final class MediaFile2 implements MediaFile, Comparable {
    public final long id;
    public final Uri uri;
    public final String displayName;
    public final boolean isVideo;
    public final long size;
    // The folder relative to the storage root from API 29, the file's full path below it
    public final String path;
    // Seconds since the epoch
    public long dateAdded;
    public long dateModified;
    // Set once a row has resolved to a named file
    public boolean readable;
    public boolean isDocument;
    // Already handed on, so it is kept apart from the new ones
    public boolean isProcessed;
    // Chosen in the gallery
    public boolean selected;

    /**
     * A null isVideo (a picked document whose kind is not known yet) is read from the URI's MIME
     * type, and the file counts as picked.
     */
    public MediaFile2(long id, Uri uri, String displayName, Boolean isVideo, long size, String path) {
        this.id = id;
        this.uri = uri;
        this.displayName = displayName;
        this.size = size;
        this.path = path;
        if (isVideo == null) {
            String type = App.instance.getApplicationContext().getContentResolver().getType(uri);
            this.isVideo = type != null && type.startsWith("video");
            this.isDocument = true;
        } else {
            this.isVideo = isVideo;
        }
    }

    // Photos and videos picked with the photo picker, from their PickedFiles rows (kind 1 video).
    public static ArrayList fromEntries(ArrayList records) {
        ArrayList files = new ArrayList();
        for (Object item : records) {
            PickedFileRecord record = (PickedFileRecord) item;
            MediaFile2 file = new MediaFile2(-1L, record.uri, record.name, record.kind == 1, record.size, record.path);
            file.isDocument = true;
            file.readable = true;
            file.dateAdded = record.date;
            file.dateModified = record.date;
            files.add(file);
        }
        return files;
    }

    public final long getTimestamp() {
        return this.dateAdded;
    }

    @Override
    public final int compareTo(Object other) {
        // 0 newest first, 1 oldest first, 2 name A to Z, 3 name Z to A; read on every comparison.
        int order = AppUtils.getIntPref("SORT_ASSETS_BY");
        int byDate = Long.compare(((MediaFile2) other).getTimestamp(), getTimestamp());
        int byName = getName().compareToIgnoreCase(((MediaFile2) other).getName());
        return order == 1 ? -byDate : order == 2 ? byName : order == 3 ? -byName : byDate;
    }

    @Override
    public final boolean equals(Object other) {
        return other instanceof MediaFile2 && this.uri.equals(((MediaFile2) other).uri);
    }

    @Override
    public final int hashCode() {
        return this.uri.hashCode();
    }

    @Override
    public final String getName() {
        return this.displayName != null ? this.displayName : "";
    }

    // The file's path, or null when the row gave none.
    @Override
    public final String getFilePath() {
        if (this.path == null || this.path.equals("")) {
            return null;
        }
        if (AppHelpers.isAtLeastApi29()) {
            return AppUtils.joinPath(AppUtils.joinPath(Environment.getExternalStorageDirectory().getPath(), this.path), getName());
        }
        return this.path;
    }

    @Override
    public final String getPath() {
        return this.uri.toString();
    }

    // The MIME type the resolver reports, or a generic one of the file's kind.
    @Override
    public final String getMimeType() {
        String type = App.instance.getApplicationContext().getContentResolver().getType(this.uri);
        if (type != null) {
            return type;
        }
        return this.isVideo ? "video/*" : "image/*";
    }

    @Override
    public final Uri getUri() {
        return this.uri;
    }

    @Override
    public final boolean isImage() {
        return !this.isVideo;
    }

    @Override
    public final List getChildren() {
        return new ArrayList();
    }

    @Override
    public final boolean isTreeDocument() {
        return false;
    }

    @Override
    public final boolean isVideo() {
        return this.isVideo;
    }

    @Override
    public final boolean isMedia() {
        return !this.isDocument;
    }

    @Override
    public final boolean isDocument() {
        return this.isDocument;
    }

    @Override
    public final long getSize() {
        return this.size;
    }

    @Override
    public final boolean isAudio() {
        return false;
    }

    @Override
    public final boolean isDirectory() {
        return false;
    }

    @Override
    public final InputStream openInputStream() {
        try {
            return App.instance.getApplicationContext().getContentResolver().openInputStream(this.uri);
        } catch (Exception e) {
            e.getLocalizedMessage();
            return null;
        }
    }
}
