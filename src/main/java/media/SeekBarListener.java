/*
 * Reacts to seek-bar drags on two screens chosen by kind; only the end of a drag has an effect,
 * since the progress and start callbacks call methods with empty bodies. For kind 0 the final
 * progress is broadcast from the PlaybackActivity as a seek action with a progress extra; for any
 * other kind the ViewPhotoActivity's video view is moved directly.
 */
package media;

import android.content.Intent;
import android.widget.SeekBar;

import com.jallatro.filetransferapp.media_viewer.PlaybackActivity;
import com.jallatro.filetransferapp.media_viewer.PlayerService;
import com.jallatro.filetransferapp.media_viewer.ViewPhotoActivity;

import base.BaseActivity;

public final class SeekBarListener implements SeekBar.OnSeekBarChangeListener {
    public final int kind;
    /**
     * Cast to PlaybackActivity for kind 0 and to ViewPhotoActivity otherwise, so kind must match
     * the owner's actual type or the cast throws ClassCastException.
     */
    public final BaseActivity owner;

    public SeekBarListener(BaseActivity owner, int kind) {
        this.kind = kind;
        this.owner = owner;
    }

    private final void reportProgressDone(SeekBar seekBar, int progress, boolean fromUser) {}
    private final void reportStart(SeekBar seekBar) {}
    private final void reportProgress(SeekBar seekBar, int progress, boolean fromUser) {}
    private final void reportStop(SeekBar seekBar) {}

    @Override
    public final void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        switch (this.kind) {
            case 0: {
                reportProgress(seekBar, progress, fromUser);
                return;
            }
            default: {
                reportProgressDone(seekBar, progress, fromUser);
                return;
            }
        }
    }

    @Override
    public final void onStartTrackingTouch(SeekBar seekBar) {
        switch (this.kind) {
            case 0: {
                reportStart(seekBar);
                return;
            }
            default: {
                reportStart(seekBar);
                return;
            }
        }
    }

    @Override
    public final void onStopTrackingTouch(SeekBar seekBar) {
        BaseActivity owner = this.owner;
        switch (this.kind) {
            case 0: {
                int progress = seekBar.getProgress();
                Intent intent = new Intent();
                int seek = PlayerService.DEFAULT_FLAG;
                Intent broadcast = intent.setAction("com.example.filetransferapp.playback.seek")
                        .putExtra("progress", progress);
                ((PlaybackActivity) owner).sendBroadcast(broadcast);
                return;
            }
            default: {
                int progress = seekBar.getProgress();
                ViewPhotoActivity activity = (ViewPhotoActivity) owner;
                // Seeking is skipped until the video is prepared, since the position is derived
                // from its duration.
                if (activity.isVideoPrepared) {
                    int duration = activity.videoView.getDuration();
                    // Treats progress as a percent of duration and multiplies in long: 240000 ms
                    // at 25 gives 60000 ms, while 30000000 ms at 100 would pass the int range if
                    // multiplied as int.
                    int seekPosMs = (int) ((long) duration * progress / 100);
                    activity.videoView.seekTo(seekPosMs);
                }
                return;
            }
        }
    }
}
