/*
 * Tests MediaFiles one at a time and stores a result in the shared AtomicReference. Mode 0 takes
 * the first file it is offered, and any other mode takes the first album art that decodes. accept
 * returns false once a result is stored and true otherwise.
 */
package app.files.source;

import android.graphics.Bitmap;

import app.files.model.FileEntry;

import java.util.concurrent.atomic.AtomicReference;

public final class BitmapFilter implements MediaFilter {
    public final AtomicReference result;
    public final int mode;

    public BitmapFilter(AtomicReference result, int mode) {
        this.mode = mode;
        this.result = result;
    }

    @Override
    public final boolean accept(MediaFile track) {
        switch (this.mode) {
            case 0:
                this.result.set((MediaFile2) track);
                return false;

            default:
                // Keep looking while no thumbnail could be decoded.
                Bitmap encodedCover = app.util.AppUtils.getTrackMetadata((FileEntry) track).getAlbumArt();
                boolean accepted = true;
                if (encodedCover != null) {
                    accepted = false;
                    this.result.set(encodedCover);
                }

                return accepted;
        }
    }
}
