package app.media;

import com.jallatro.filetransferapp.media_viewer.PlayerService;

/**
 * A load of a track's title and artwork for the player notification. requestId tells a current
 * load from one the player has moved past.
 */
public final class TrackRequest {
    public final Object service;
    public final int requestId;

    public TrackRequest(PlayerService service, int requestId) {
        this.service = service;
        this.requestId = requestId;
    }
}
