// Stand-in for the consent SDK's consent information. It never becomes ready, so no consent form
// is ever shown and ads are never set up from it.
package services;

import app.transfer2.MediaInfo;

public final class ConsentInfo {
    public final Object lock = new Object();
    public final MediaInfo source;
    public boolean requestPending = false;
    public Object params;

    public ConsentInfo(MediaInfo source) {
        this.source = source;
    }

    public final boolean isReady() {
        return false;
    }
}
