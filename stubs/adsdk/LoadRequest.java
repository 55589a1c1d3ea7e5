// Stand-in for the ad SDK's AdRequest: one ad request with its network extras.
package adsdk;

import app.buffer.ByteArrayBuffer;

public final class LoadRequest {
    public final ByteArrayBuffer extras;

    public LoadRequest(ByteArrayBuffer extras) {
        this.extras = extras;
    }
}
