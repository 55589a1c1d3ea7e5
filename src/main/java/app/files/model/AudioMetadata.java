/*
 * Describes one audio track: its title, artist, duration, album id and file location. It can be
 * written into a Parcel. The FileEntry constructor seeds defaults and the file path and name; a
 * metadata reader is expected to fill in the rest. getAlbumArt prefers the media store's album art
 * for albumId and falls back to the picture embedded in the file. getDisplayTitle falls back to
 * the file name when no title is set. writeToParcel's field order is the wire format, and any
 * reader has to consume the fields in that same order.
 */
package app.files.model;

import android.content.ContentUris;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.os.Build;
import android.os.Parcel;
import android.os.Parcelable;

import com.jallatro.filetransferapp.App;

import java.io.InputStream;

public final class AudioMetadata implements Parcelable {
    public static final Parcelable.Creator<AudioMetadata> CREATOR = new com.google.android.material.datepicker.d_2(11);
    public String title;
    public String artist;
    /**
     * Milliseconds or another unit is not fixed here; -1 marks an unknown length.
     */
    public long duration;
    /**
     * Null when the track has no media store album; getAlbumArt then skips the content URI lookup.
     */
    public Long albumId;
    public String filePath;
    public String fileName;
    /**
     * Kept in step with title by setTitle: true only for a non-empty title.
     */
    public boolean hasTitle;

    /**
     * Leaves every field at its Java default, so the strings stay null until assigned.
     */
    public AudioMetadata() {
    }

    public AudioMetadata(FileEntry fileEntry) {
        this.title = "";
        this.artist = "";
        this.duration = -1;
        this.albumId = null;
        this.filePath = "";
        this.fileName = "";
        this.hasTitle = false;
        String path = fileEntry.getFilePath();
        // A null path is stored as "", which makes getAlbumArt skip the embedded-picture branch.
        this.filePath = path != null ? path : "";
        this.fileName = fileEntry.getName();
    }

    /**
     * Returns null when neither source yields an image; failures are swallowed rather than thrown.
     */
    public final Bitmap getAlbumArt() {
        Long id = this.albumId;
        Bitmap bitmap = null;
        Uri withAppendedId = id != null ? ContentUris.withAppendedId(Uri.parse("content://media/external/audio/albumart"), this.albumId) : null;
        // Once an album id exists this branch always returns, so a failed decode here never falls
        // through to the embedded picture.
        if (withAppendedId != null) {
            try {
                InputStream openInputStream = App.instance.getApplicationContext().getContentResolver().openInputStream(withAppendedId);
                bitmap = BitmapFactory.decodeStream(openInputStream);
                openInputStream.close();
                return bitmap;
            } catch (Exception e) {
                // If decoding succeeded and only close() threw, the decoded bitmap is still
                // returned.
                e.getMessage();
                return bitmap;
            }
        }
        if (!this.filePath.isEmpty()) {
            MediaMetadataRetriever mediaMetadataRetriever = new MediaMetadataRetriever();
            try {
                mediaMetadataRetriever.setDataSource(this.filePath);
                byte[] embeddedPicture = mediaMetadataRetriever.getEmbeddedPicture();
                if (embeddedPicture != null) {
                    bitmap = BitmapFactory.decodeByteArray(embeddedPicture, 0, embeddedPicture.length);
                }
                // Both paths release the retriever; newer platforms simply return straight away.
                if (Build.VERSION.SDK_INT >= 29) {
                    mediaMetadataRetriever.release();
                    return bitmap;
                }
                mediaMetadataRetriever.release();
            } catch (Exception e) {
                try {
                    mediaMetadataRetriever.release();
                } catch (Exception e2) {
                }
            }
        }
        return bitmap;
    }

    public final String getDisplayTitle() {
        // Example: title "" and fileName "song.mp3" gives "song.mp3".
        return this.title.equals("") ? this.fileName : this.title;
    }

    public final void setTitle(String value) {
        // Null and "" both clear hasTitle; null is then stored as "" so title is never null after
        // this call.
        this.hasTitle = (value == null || value.equals("")) ? false : true;
        if (value == null) {
            value = "";
        }
        this.title = value;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeString(this.title);
        parcel.writeString(this.artist);
        parcel.writeLong(this.duration);
        // A presence byte precedes the optional long, so a reader knows whether to read the id or
        // leave it null.
        if (this.albumId == null) {
            parcel.writeByte((byte) 0);
        } else {
            parcel.writeByte((byte) 1);
            parcel.writeLong(this.albumId.longValue());
        }
        parcel.writeString(this.filePath);
        parcel.writeString(this.fileName);
        parcel.writeByte(this.hasTitle ? (byte) 1 : 0);
    }
}
