/*
 * Process-wide single instance holding one mutable GalleryController reference that other code
 * reads and replaces.
 */
package progress;

import app.gallery.GalleryController;

public final class SharedState {
    public static final SharedState INSTANCE = new SharedState();

    public GalleryController state;
}
