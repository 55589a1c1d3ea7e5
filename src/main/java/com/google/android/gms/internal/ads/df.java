package com.google.android.gms.internal.ads;

import app.files.model.FileEntry;
import app.util.AppUtils;

/**
 * The kind of file a pick or a saved file is about: s is 1 for photos, 2 for videos, 3 for audio
 * and 0 for any other file; t marks other files that go to Downloads.
 */
public final class df {
    public final int s;
    public boolean t;

    public df(int s) {
        this.s = s;
    }

    // The kind read from the file name's extension.
    public static df a(String fileName) {
        String extension = AppUtils.getFileExtension(fileName).toLowerCase();
        if (FileEntry.IMAGE_EXTENSIONS.contains(extension)) {
            return new df(1);
        }
        if (FileEntry.VIDEO_EXTENSIONS.contains(extension)) {
            return new df(2);
        }
        if (FileEntry.AUDIO_EXTENSIONS.contains(extension)) {
            return new df(3);
        }
        return d();
    }

    // A new instance for any other file.
    public static df d() {
        return new df(0);
    }

    // Photos or videos
    public final boolean b() {
        return this.s == 1 || this.s == 2;
    }

    // Audio
    public final boolean c() {
        return this.s == 3;
    }
}
