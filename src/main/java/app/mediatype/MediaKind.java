package app.mediatype;

/**
 * What a received file is: 0 an image, 1 a video, 2 any other file, 3 audio.
 */
public final class MediaKind {
    public final int kind;

    public MediaKind(int kind) {
        this.kind = kind;
    }

    public final boolean isVideo() {
        return this.kind == 1;
    }
}
