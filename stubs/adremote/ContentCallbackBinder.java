// Stand-in for the ad SDK's binder that carries a ContentCallback to the remote ad.
package adremote;

import adsdk.ContentCallback;

public final class ContentCallbackBinder {
    public final ContentCallback callback;

    public ContentCallbackBinder(ContentCallback callback) {
        this.callback = callback;
    }
}
