package media;

import android.media.MediaPlayer;

/**
 * Videos in the viewer loop: an ending clip starts again from the beginning.
 */
public final class CompletionListener implements MediaPlayer.OnCompletionListener {
    @Override
    public final void onCompletion(MediaPlayer mp) {
        mp.seekTo(0);
        mp.start();
    }
}
