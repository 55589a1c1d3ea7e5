/*
 * Starts playback once a MediaPlayer finishes preparing, for one of two owners chosen by kind. For
 * kind 0 the target is a PlaybackQueue: its service receives the track index and duration through
 * a PendingIntent, the queue's player starts, and a 500 ms progress timer is restarted. For any
 * other kind the target is a ViewPhotoActivity: the video loops, its view takes the video's aspect
 * ratio, the duration label and play button are set, and a 500 ms timer is restarted.
 */
package media;

import android.app.PendingIntent;
import android.content.Intent;
import android.media.MediaPlayer;

import com.jallatro.filetransferapp.media_viewer.PlayerService;
import com.jallatro.filetransferapp.media_viewer.ViewPhotoActivity;

import layout.RatioLayoutParams;
import app.files.saf.PlaybackQueue;
import app.transfer3.TimerAction;
import app.util.AppUtils;

import java.util.Timer;

public final class PlayerPreparedListener implements MediaPlayer.OnPreparedListener {
    public final int kind;
    public final Object target;

    public PlayerPreparedListener(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onPrepared(MediaPlayer mp) {
        switch (this.kind) {
            case 0: {
                PlaybackQueue cb = (PlaybackQueue) this.target;
                PlayerService svc = (PlayerService) cb.service;
                if (svc != null) {
                    int ind = cb.index;
                    int dur = mp.getDuration();
                    try {
                        PendingIntent pendingIntent = svc.contentIntent;
                        if (pendingIntent != null) {
                            Intent payload = new Intent().putExtra("ind", ind).putExtra("duration", dur);
                            // Sent with result code 2 and extras ind and duration; any failure to
                            // send is caught and ignored so the player still starts.
                            pendingIntent.send(svc, 2, payload);
                        }
                    } catch (Exception ex) {
                        ex.getLocalizedMessage();
                    }
                }
                ((MediaPlayer) cb.player).start();
                // The old timer is cancelled first so only one periodic TimerAction runs against
                // the queue; the new one fires at once and then every 500 ms.
                Timer timer = (Timer) cb.timer;
                if (timer != null) {
                    timer.cancel();
                    cb.timer = null;
                }
                Timer newTimer = new Timer();
                cb.timer = newTimer;
                newTimer.schedule(new TimerAction(cb, 1), 0L, 500L);
                return;
            }
            default: {
                ViewPhotoActivity activity = (ViewPhotoActivity) this.target;
                activity.mediaPlayer = mp;
                mp.setLooping(true);
                int width = mp.getVideoWidth();
                int height = mp.getVideoHeight();
                RatioLayoutParams params = (RatioLayoutParams) activity.videoView.getLayoutParams();
                // Ratio is written as width:height, e.g. a 1920x1080 video gives 1920:1080.
                params.dimensionRatio = width + ":" + height;
                activity.durationText.setText(AppUtils.formatDuration(activity.videoView.getDuration()));
                activity.playButton.setImageResource(2131165392);
                activity.videoView.start();
                // Same cancel-then-replace step as above, so only one 500 ms TimerAction runs
                // against the activity.
                Timer timer = activity.hideTimer;
                if (timer != null) {
                    timer.cancel();
                    activity.hideTimer = null;
                }
                activity.hideTimer = new Timer();
                activity.hideTimer.schedule(new TimerAction(activity, 2), 0L, 500L);
                return;
            }
        }
    }
}
