package com.google.android.gms.internal.ads;

import android.app.RecoverableSecurityException;
import android.graphics.Bitmap;
import android.media.ThumbnailUtils;
import android.util.Size;

import java.io.File;
import java.io.IOException;

/**
 * Media helpers from API 29: the thumbnail of a video file, and whether a failed write may be
 * retried once the user allows it.
 */
public final class EF {
    public static Bitmap c(File file, Size size) throws IOException {
        return ThumbnailUtils.createVideoThumbnail(file, size, null);
    }

    public static boolean s(Throwable error) {
        return error instanceof RecoverableSecurityException;
    }
}
