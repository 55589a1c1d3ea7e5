/*
 * Moves the PlaybackQueue to its next item when the media player finishes a track, wrapping to the
 * first item, and starts playing it.
 */
package media;

import android.media.MediaPlayer;

import app.files.saf.PlaybackQueue;

import java.util.ArrayList;

public final class PlaybackCompletionListener implements MediaPlayer.OnCompletionListener {
    public final PlaybackQueue owner;

    public PlaybackCompletionListener(PlaybackQueue owner) {
        this.owner = owner;
    }

    @Override
    public final void onCompletion(MediaPlayer mp) {
        PlaybackQueue view = this.owner;
        int next = view.index + 1;
        view.index = next;
        // Wraps past the end: with 3 items, index 2 becomes 3 and is reset to 0.
        if (next >= ((ArrayList) view.items).size()) {
            view.index = 0;
        }
        // pendingLoad is cleared before startPlayback so the next track starts from a fresh state.
        view.pendingLoad = null;
        view.startPlayback();
    }
}
