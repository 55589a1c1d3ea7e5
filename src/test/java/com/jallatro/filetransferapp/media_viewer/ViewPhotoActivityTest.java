/*
 * Checks the photo viewer both when fed directly and when reached through the gallery. The first
 * test loads sections and their selection flags into FileBrowserAdapter.INSTANCE, opens
 * ViewPhotoActivity at an ItemPosition and flings between items with synthetic touches, reading
 * drawn pixels to tell which photo shows. The second inserts one image into a test media provider
 * and taps from MainActivity's albums and grid into the viewer, toggling the photo's selection
 * there.
 */
package com.jallatro.filetransferapp.media_viewer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static com.jallatro.filetransferapp.TestDevice.waitFor;

import android.content.ContentValues;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.SystemClock;
import android.provider.MediaStore;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.jallatro.filetransferapp.App;
import com.jallatro.filetransferapp.R;
import com.jallatro.filetransferapp.TestDevice;
import com.jallatro.filetransferapp.activities.MainActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import app.files.source.MediaFile2;
import app.gallery.GalleryControllerTest;
import app.transfer4.ItemPosition;
import media.FileBrowserAdapter;

/**
 * Native graphics decode and draw real pixels, which shownColor relies on; the second test
 * switches back to the legacy mode.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ViewPhotoActivityTest {

    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    /**
     * Writes a 40×30 PNG filled with one colour to the temporary folder and wraps it as a
     * MediaFile2 carrying that path and the given selected flag.
     */
    private MediaFile2 photo(String name, int color, boolean selected) throws Exception {
        File file = tmp.newFile(name);
        Bitmap bitmap = Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(color);
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        MediaFile2 media = new MediaFile2(1, Uri.fromFile(file), name, false, file.length(), file.getPath());
        media.selected = selected;
        return media;
    }

    // Starts the viewer as the gallery's zoom does (CompositeTask.openZoomView).
    private static ViewPhotoActivity open(App app, List<List<MediaFile2>> groups, ItemPosition at) {
        FileBrowserAdapter source = FileBrowserAdapter.INSTANCE;
        source.sections = groups;
        // The flags mirror sections group by group and item by item, so both lists have the same
        // shape, including empty groups.
        ArrayList<List<Boolean>> flags = new ArrayList<>();
        for (List<MediaFile2> group : groups) {
            ArrayList<Boolean> groupFlags = new ArrayList<>();
            for (MediaFile2 file : group) {
                groupFlags.add(file.selected);
            }
            flags.add(groupFlags);
        }
        source.selectedItems = flags;
        // The start position travels as the ItemPosition extra "itemInd".
        Intent intent = new Intent(app, ViewPhotoActivity.class).putExtra("itemInd", at).putExtra("assets", true);
        return Robolectric.buildActivity(ViewPhotoActivity.class, intent).setup().get();
    }

    // The colour at the centre of the photo view as it draws itself.
    private static int shownColor(View view) {
        // Draws the view into a bitmap of its own size and samples the centre pixel; the view must
        // be laid out, since Bitmap.createBitmap rejects a zero width or height.
        Bitmap shot = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(shot));
        return shot.getPixel(view.getWidth() / 2, view.getHeight() / 2);
    }

    private static void fling(View view, float fromX, float toX) {
        long t = SystemClock.uptimeMillis();
        float y = view.getHeight() / 2f;
        // Down, then a move halfway along at 10 ms, then up at 20 ms, all on the view's middle
        // row; the short time over a long distance makes it a fling.
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, fromX, y, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 10, MotionEvent.ACTION_MOVE, (fromX + toX) / 2, y, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_UP, toX, y, 0));
    }

    @Test
    public void pagesThroughPhotosAndVideosAcrossGroups() throws Exception {
        App app = TestDevice.prepare();
        Uri clip = Uri.parse("content://media/external/video/media/7");
        // Group 0 holds an unselected red photo, group 1 is empty, and group 2 holds a selected
        // blue photo and a selected video.
        List<List<MediaFile2>> groups = Arrays.asList(
                Arrays.asList(photo("red.png", Color.RED, false)),
                new ArrayList<>(),
                Arrays.asList(photo("blue.png", Color.BLUE, true), new MediaFile2(7, clip, "clip.mp4", true, 1000, "DCIM/")));
        ViewPhotoActivity activity = open(app, groups, new ItemPosition(0, 0));
        // The drawable may not be set yet after setup, so the test waits before reading pixels.
        waitFor(() -> activity.photoView.getDrawable() != null);
        assertEquals(Color.RED, shownColor(activity.photoView));
        assertEquals("red.png", ((TextView) activity.findViewById(R.id.header_title)).getText().toString());
        // An unselected photo labels its toggle with didnt_look; a selected one, below, uses keep.
        assertEquals(app.getString(R.string.didnt_look), ((TextView) activity.findViewById(R.id.databaseRemoveButton)).getText().toString());
        assertTrue(activity.findViewById(R.id.header_layout).isShown());

        // A fling back from the first item stays; one forward skips the empty group.
        int w = activity.photoView.getWidth();
        // Left to right moves backwards, which from the first item leaves group 0.
        fling(activity.photoView, w * 0.1f, w * 0.9f);
        assertEquals(0, activity.currentItemIndex.groupIndex);
        // Right to left moves forward; the empty group 1 is passed over, landing on group 2.
        fling(activity.photoView, w * 0.9f, w * 0.1f);
        waitFor(() -> shownColor(activity.photoView) == Color.BLUE);
        assertEquals(2, activity.currentItemIndex.groupIndex);
        assertEquals("blue.png", ((TextView) activity.findViewById(R.id.header_title)).getText().toString());
        assertEquals(app.getString(R.string.keep), ((TextView) activity.findViewById(R.id.databaseRemoveButton)).getText().toString());
        // Player controls are hidden while a photo shows.
        assertTrue(activity.bottomControls.getVisibility() != View.VISIBLE);

        // The next item is a video: it plays in the video view with its player bar.
        fling(activity.photoView, w * 0.9f, w * 0.1f);
        // The video's content URI is handed to the video view, and the photo view is removed from
        // layout.
        assertEquals(clip.toString(), shadowOf(activity.videoView).getVideoURIString());
        assertEquals(View.GONE, activity.photoView.getVisibility());
        assertEquals(View.VISIBLE, activity.bottomControls.getVisibility());
        // The header shows whole over the video: its title is not cut by the top bar's padding.
        TextView title = activity.findViewById(R.id.header_title);
        assertTrue(title.isShown());
        assertTrue(title.getHeight() >= title.getLineHeight());
        // A duration of 125000 ms is set on the shadow, then the prepared callback is fired by
        // hand: playback starts and 02:05 shows.
        shadowOf(activity.videoView).setDuration(125000);
        shadowOf(activity.videoView).getOnPreparedListener().onPrepared(new MediaPlayer());
        assertTrue(activity.videoView.isPlaying());
        assertEquals("02:05", activity.durationText.getText().toString());
        // The play button pauses a playing video.
        activity.playButton.performClick();
        assertFalse(activity.videoView.isPlaying());
    }

    // No pixels are needed here, and the gallery decodes its thumbnails on worker threads.
    @Test
    @GraphicsMode(GraphicsMode.Mode.LEGACY)
    public void selectsAGalleryPhotoForSending() throws Exception {
        App app = TestDevice.prepare();
        // The test provider from GalleryControllerTest answers the "media" authority, so the
        // gallery's queries reach the row inserted below.
        Robolectric.setupContentProvider(GalleryControllerTest.Media.class, "media");
        ContentValues row = new ContentValues();
        // One image named a.jpg in the Camera bucket, the only album the gallery will list.
        row.put("_display_name", "a.jpg");
        row.put("bucket_id", 1);
        row.put("bucket_display_name", "Camera");
        row.put("date_added", 1700000000L);
        app.getContentResolver().insert(MediaStore.Images.Media.getContentUri("external_primary"), row);
        // The package's launch intent starts MainActivity as the launcher would.
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        MainActivity main = Robolectric.buildActivity(MainActivity.class, launch).setup().get();
        // The photos button opens the album list; tapping the first album's thumbnail fills the
        // grid.
        main.findViewById(R.id.home_photos).performClick();
        RecyclerView albums = main.findViewById(R.id.album_list);
        waitFor(() -> albums.getChildCount() > 0);
        albums.getChildAt(0).findViewById(R.id.asset_thumbnail).performClick();
        RecyclerView grid = main.findViewById(R.id.gallery_grid);
        // The grid shows two children for the one inserted image; the photo is the second.
        waitFor(() -> grid.getChildCount() == 2);

        // A tap on the photo opens the viewer; its header's toggle marks, unmarks and marks it.
        grid.getChildAt(1).findViewById(R.id.asset_thumbnail).performClick();
        // The tap starts the viewer through an intent, which the test takes from the shadow and
        // builds the viewer from.
        Intent started = shadowOf(main).getNextStartedActivity();
        ViewPhotoActivity viewer = Robolectric.buildActivity(ViewPhotoActivity.class, started).setup().get();
        TextView toggle = viewer.findViewById(R.id.databaseRemoveButton);
        assertTrue(toggle.isShown());
        // The photo starts unmarked, so three clicks give keep, didnt_look, keep.
        String[] labels = {app.getString(R.string.keep), app.getString(R.string.didnt_look), app.getString(R.string.keep)};
        for (String label : labels) {
            viewer.findViewById(R.id.downloaded_meta).performClick();
            assertEquals(label, toggle.getText().toString());
        }
        // Tapping the art area closes the viewer, and main's send button then counts the one
        // marked photo.
        viewer.findViewById(R.id.artImageLayout).performClick();
        assertTrue(viewer.isFinishing());
        assertEquals("Send (1)", ((TextView) main.findViewById(R.id.sendBtn)).getText().toString());
    }
}
