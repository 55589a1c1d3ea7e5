package app.files.saf;

import android.app.PendingIntent;
import android.content.Intent;
import android.media.MediaPlayer;

import com.jallatro.filetransferapp.media_viewer.PlayerService;

import java.util.ArrayList;
import java.util.Timer;

import app.files.model.FileEntry;
import app.media.TrackRequest;
import app.platform.AppHelpers;
import app.transfer3.ActionRunnable;
import app.util.AppUtils;
import media.PlaybackCompletionListener;
import media.PlayerPreparedListener;

/**
 * The player service's queue: items are the FileEntry tracks, index the one playing, player its
 * MediaPlayer and timer the ticker that reports the position. The screen hears about it through
 * the service's content PendingIntent (code 0 paused, 1 playing, 3 new track, 5 times reset).
 */
public final class PlaybackQueue {
    public Object service;
    public Object items;
    public int index;
    public Object player;
    public Object timer;
    // the prepared-listener of the current player
    public Object listener;
    // the metadata and artwork load in flight for the current track
    public Object pendingLoad;
    // numbers each metadata load, so a late one for an earlier track can be told apart
    public int requestCount;

    // Starts the queue at index; an empty queue or an index past the end plays nothing.
    public final void play() {
        if (this.index < 0 || this.index >= ((ArrayList) this.items).size()) {
            return;
        }
        startPlayback();
    }

    // Plays the track at index from its start, replacing any current player.
    public final void startPlayback() {
        PlayerService svc = (PlayerService) this.service;
        releasePlayer();
        FileEntry entry = (FileEntry) ((ArrayList) this.items).get(this.index);
        MediaPlayer mp = new MediaPlayer();
        this.player = mp;
        PlayerPreparedListener prepared = new PlayerPreparedListener(this, 0);
        this.listener = prepared;
        mp.setOnPreparedListener(prepared);
        mp.setOnCompletionListener(new PlaybackCompletionListener(this));
        try {
            mp.setDataSource(svc, entry.getUri());
            mp.prepareAsync();
        } catch (Exception e) {
            AppUtils.logEvent("PlayerService_play_err");
        }
        report(3, new Intent().putExtra("ind", this.index));
        // Title, artist and artwork load off the main thread for the notification and the screen.
        this.requestCount++;
        TrackRequest request = new TrackRequest(svc, this.requestCount);
        this.pendingLoad = request;
        AppHelpers.runInBackground(new ActionRunnable(this, this.index, request, 4));
    }

    // Stops the player; the screen shows the play button again.
    public final void stop() {
        cancelTimer();
        MediaPlayer mp = (MediaPlayer) this.player;
        if (mp != null && mp.isPlaying()) {
            mp.stop();
        }
        report(0, new Intent());
    }

    // Pauses a playing track or resumes a paused one.
    public final void toggle() {
        MediaPlayer mp = (MediaPlayer) this.player;
        if (mp == null) {
            return;
        }
        if (mp.isPlaying()) {
            mp.pause();
            report(0, new Intent());
        } else {
            mp.start();
            report(1, new Intent());
        }
    }

    // Moves by step (1 next, -1 previous), wrapping at both ends, and plays that track.
    public final void skip(int step) {
        int size = ((ArrayList) this.items).size();
        if (size == 0) {
            return;
        }
        this.index = ((this.index + step) % size + size) % size;
        this.pendingLoad = null;
        report(5, new Intent());
        startPlayback();
    }

    // Seeks to progress percent of the track's duration.
    public final void seek(int progress) {
        MediaPlayer mp = (MediaPlayer) this.player;
        if (mp != null) {
            mp.seekTo((int) ((long) mp.getDuration() * progress / 100));
        }
    }

    // Cancels the ticker and releases the player, if any.
    public final void releasePlayer() {
        cancelTimer();
        MediaPlayer mp = (MediaPlayer) this.player;
        if (mp != null) {
            mp.release();
            this.player = null;
        }
    }

    private void cancelTimer() {
        Timer t = (Timer) this.timer;
        if (t != null) {
            t.cancel();
            this.timer = null;
        }
    }

    // Sends a result code to the player screen; a screen that is gone is ignored.
    private void report(int code, Intent data) {
        PlayerService svc = (PlayerService) this.service;
        PendingIntent pendingIntent = svc.contentIntent;
        if (pendingIntent == null) {
            return;
        }
        try {
            pendingIntent.send(svc, code, data);
        } catch (Exception e) {
            e.getLocalizedMessage();
        }
    }
}
