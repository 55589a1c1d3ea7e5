/*
 * Drives PlaybackActivity directly through onActivityResult, using request code 100 and the result
 * codes the player service sends, then reads the times and progress shown. The second test follows
 * the notification-permission explainer, started with request code 10000, and checks that a second
 * screen does not start it again. start() builds the screen with a plain intent and idles the main
 * looper so work posted during setup has run.
 */
package com.jallatro.filetransferapp.media_viewer;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import com.jallatro.filetransferapp.App;
import com.jallatro.filetransferapp.R;
import com.jallatro.filetransferapp.TestDevice;
import com.jallatro.filetransferapp.activities.ExplainerActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

import app.files.model.AudioMetadata;
import app.files.model.FileEntry;

@RunWith(RobolectricTestRunner.class)
public class PlaybackActivityTest {

    private static PlaybackActivity start(App app) {
        PlaybackActivity screen = Robolectric.buildActivity(PlaybackActivity.class, new Intent(app, PlaybackActivity.class)).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return screen;
    }

    @Test
    public void showsWhatThePlayerServiceReports() throws Exception {
        App app = TestDevice.prepare();
        // Granted up front, unlike in asksForNotificationsOnlyOnce, where its absence leads to the
        // explainer.
        shadowOf(app).grantPermissions(Manifest.permission.POST_NOTIFICATIONS);
        PlaybackActivity screen = start(app);
        // Code 2: the track is prepared, with its duration.
        screen.onActivityResult(100, 2, new Intent().putExtra("ind", 0).putExtra("duration", 125000));
        // 125000 ms is 125 s, that is 2 min 5 s, shown as 02:05.
        assertEquals("02:05", screen.durationText.getText().toString());
        // Code 4: the position; a zero total is dropped.
        screen.onActivityResult(100, 4, new Intent().putExtra("cur", 30000).putExtra("total", 120000));
        // 30000 of 120000 ms is 25%, and 30000 ms shows as 00:30.
        assertEquals(25, screen.progressBar.getProgress());
        assertEquals("00:30", screen.currentTimeText.getText().toString());
        screen.onActivityResult(100, 4, new Intent().putExtra("cur", 60000).putExtra("total", 0));
        // With a total of 0 no percentage can be taken, so the bar keeps 25.
        assertEquals(25, screen.progressBar.getProgress());
        // An audiobook 8 h 20 min in, of 10 h.
        screen.onActivityResult(100, 4, new Intent().putExtra("cur", 30000000).putExtra("total", 36000000));
        // 30000000 ms is 8 h 20 min and 36000000 ms is 10 h, so 83.3% shows as 83; the product
        // 30000000 × 100 lies beyond the int range.
        assertEquals(83, screen.progressBar.getProgress());
        // Code 6: the track details; no title shows the file name, no artist a placeholder, and an
        // unknown duration keeps the one shown.
        AudioMetadata metadata = new AudioMetadata(new FileEntry("/sdcard/Music/song.mp3"));
        screen.onActivityResult(100, 6, new Intent().putExtra("metadata", metadata).putExtra("ind", 0));
        assertEquals("song.mp3", ((TextView) screen.findViewById(R.id.header_title)).getText().toString());
        assertEquals("<unknown artist>", screen.artistText.getText().toString());
        assertEquals("02:05", screen.durationText.getText().toString());
        // Code 5: a new track resets both times; other request codes are not the player's.
        screen.onActivityResult(100, 5, null);
        assertEquals("00:00", screen.durationText.getText().toString());
        screen.onActivityResult(7, 2, new Intent().putExtra("ind", 0).putExtra("duration", 125000));
        assertEquals("00:00", screen.durationText.getText().toString());
    }

    @Test
    public void asksForNotificationsOnlyOnce() throws Exception {
        App app = TestDevice.prepare();
        PlaybackActivity first = start(app);
        ShadowActivity.IntentForResult explain = shadowOf(first).getNextStartedActivityForResult();
        assertEquals(ExplainerActivity.class.getName(), explain.intent.getComponent().getClassName());
        // Without the permission, the first screen opens ExplainerActivity for result with request
        // code 10000.
        assertEquals(10000, explain.requestCode);
        // An "ok" answer from the explainer makes the screen request POST_NOTIFICATIONS from the
        // system.
        first.onActivityResult(10000, Activity.RESULT_OK, new Intent().putExtra("ok", true));
        assertArrayEquals(new String[]{Manifest.permission.POST_NOTIFICATIONS},
                shadowOf(first).getLastRequestedPermission().requestedPermissions);
        // Consumes the next started-for-result record so it is not left over when the second
        // screen is checked.
        shadowOf(first).getNextStartedActivityForResult();

        PlaybackActivity second = start(app);
        // The permission was never granted, yet the second screen starts nothing for result.
        assertNull(shadowOf(second).getNextStartedActivityForResult());
    }
}
