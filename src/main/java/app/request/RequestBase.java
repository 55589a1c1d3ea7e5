package app.request;

/**
 * What a received or uploaded file is: mediaType 0 an image, 1 a video, 2 any other file, 3
 * audio; mimeType as the sender gave it, "" when unknown.
 */
public class RequestBase {
    public final int mediaType;
    public String mimeType = "";

    public RequestBase(int mediaType) {
        this.mediaType = mediaType;
    }

    public final boolean isVideo() {
        return this.mediaType == 1;
    }
}
