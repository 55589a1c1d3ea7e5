/*
 * Plays a three-track queue from start to end. The queue goes into PendingBatch.pendingFiles,
 * PlaybackActivity opens at index 1 and asks for PlayerService, and the test builds the service
 * itself from the captured start intent. Screen controls are then clicked and the service's
 * MediaPlayer, queue index and notification are checked. The main looper is idled after each step
 * so posted work runs.
 */
package com.jallatro.filetransferapp.media_viewer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Notification;
import android.content.Intent;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.SeekBar;
import android.widget.TextView;

import com.jallatro.filetransferapp.App;
import com.jallatro.filetransferapp.R;
import com.jallatro.filetransferapp.TestDevice;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.time.Duration;
import java.util.ArrayList;

import app.files.model.AudioMetadata;
import app.files.model.FileEntry;
import media.PendingBatch;

@RunWith(RobolectricTestRunner.class)
public class PlayerServiceTest {

    // A track as the app's music list reads it from the media store, with a playable source.
    private static FileEntry track(App app, int id, String title, String artist) {
        Uri uri = Uri.parse("content://media/external_primary/audio/media/" + id);
        FileEntry entry = new FileEntry(uri, title + ".mp3", "Music/", 1000);
        AudioMetadata metadata = new AudioMetadata(entry);
        metadata.setTitle(title);
        metadata.artist = artist;
        // 180000 ms, the same 3 min the shadow player is given below.
        metadata.duration = 180000;
        entry.audioMetadata = metadata;
        // The shadow player prepares only registered sources; this one lasts 180000 ms and is
        // ready with no delay.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(app, uri), new ShadowMediaPlayer.MediaInfo(180000, 0));
        return entry;
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    // The track details load on a background thread; waits until the notification shows the title.
    private static void waitForTitle(App app, PlayerService service, String title) throws InterruptedException {
        String shown = "";
        // Up to 500 polls 20 ms apart, about 10 s; each idles the main looper, inflates
        // notification 1 from its RemoteViews and reads the title shown.
        for (int i = 0; i < 500 && !title.equals(shown); i++) {
            Thread.sleep(20);
            idle();
            Notification notification = shadowOf(service.notificationState.notificationManager).getNotification(1);
            View views = notification.contentView.apply(app, null);
            shown = ((TextView) views.findViewById(R.id.info_title)).getText().toString();
        }
        assertEquals(title, shown);
    }

    @Test
    public void playsQueueWithNotificationAndControls() throws Exception {
        App app = TestDevice.prepare();
        shadowOf(app).grantPermissions(Manifest.permission.POST_NOTIFICATIONS);
        ArrayList<FileEntry> songs = new ArrayList<>();
        songs.add(track(app, 1, "One", "Ann"));
        songs.add(track(app, 2, "Two", "Bob"));
        songs.add(track(app, 3, "Three", ""));
        PendingBatch.pendingFiles = songs;
        ActivityController<PlaybackActivity> controller = Robolectric.buildActivity(PlaybackActivity.class,
                new Intent(app, PlaybackActivity.class).putExtra("ind", 1)).setup();
        PlaybackActivity screen = controller.get();
        idle();
        Intent start = shadowOf(app).getNextStartedService();
        assertEquals(PlayerService.class.getName(), start.getComponent().getClassName());
        // startCommand(0, 1) delivers the intent with no flags and start id 1, as the system would
        // after create.
        PlayerService service = Robolectric.buildService(PlayerService.class, start).create().startCommand(0, 1).get();
        idle();

        MediaPlayer player = (MediaPlayer) service.player.player;
        assertTrue(player.isPlaying());
        // Index 1, "Two", comes from the "ind" extra the screen was opened with.
        assertEquals(1, service.player.index);
        assertNotNull(shadowOf(service).getLastForegroundNotification());
        waitForTitle(app, service, "Two");

        // Dropping the seek bar's thumb at its middle seeks to half the track.
        SeekBar bar = screen.progressBar;
        long t = SystemClock.uptimeMillis();
        // A touch down and up at the bar's centre; half of 180000 ms is 90000, checked within 4000
        // ms either way.
        bar.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, bar.getWidth() / 2f, bar.getHeight() / 2f, 0));
        bar.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, bar.getWidth() / 2f, bar.getHeight() / 2f, 0));
        idle();
        assertEquals(90000, player.getCurrentPosition(), 4000);

        // pausePlay toggles: the first click pauses and the second resumes.
        screen.findViewById(R.id.pausePlay).performClick();
        idle();
        assertFalse(player.isPlaying());
        screen.findViewById(R.id.pausePlay).performClick();
        idle();
        assertTrue(player.isPlaying());
        screen.findViewById(R.id.next).performClick();
        idle();
        assertEquals(2, service.player.index);
        waitForTitle(app, service, "Three");
        // Next from the last of three tracks wraps round to index 0.
        screen.findViewById(R.id.next).performClick();
        idle();
        assertEquals(0, service.player.index);
        // After the shuffle click the service is on index 2 and playing.
        screen.findViewById(R.id.shuffle).performClick();
        idle();
        assertEquals(2, service.player.index);
        assertTrue(((MediaPlayer) service.player.player).isPlaying());
        // When the last track ends the queue starts again from the first.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(181));
        // 181 s of looper time runs past the 180 s track, so its end moves the last track, index
        // 2, on to index 0.
        assertEquals(0, service.player.index);
        assertTrue(((MediaPlayer) service.player.player).isPlaying());

        // Leaving the screen stops the service and takes the notification away.
        controller.pause().stop().destroy();
        idle();
        // Destroying the screen starts the service again with a stop intent, which is delivered by
        // hand with start id 2.
        Intent stop = shadowOf(app).getNextStartedService();
        service.onStartCommand(stop, 0, 2);
        assertTrue(shadowOf(service).isStoppedBySelf());
        assertEquals(0, shadowOf(service.notificationState.notificationManager).size());
    }
}
