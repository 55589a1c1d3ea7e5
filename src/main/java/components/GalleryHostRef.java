package components;

import app.views.GalleryViews;

/**
 * Links the album loader to the gallery album list it fills.
 */
public final class GalleryHostRef {
    public final GalleryViews host;

    public GalleryHostRef(GalleryViews host) {
        this.host = host;
    }
}
