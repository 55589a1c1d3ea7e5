package app.gallery;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.files.source.MediaFile2;
import media.PendingBatch;

import com.jallatro.filetransferapp.App;
import com.jallatro.filetransferapp.R;
import com.jallatro.filetransferapp.TestDevice;
import com.jallatro.filetransferapp.activities.MainActivity;
import com.jallatro.filetransferapp.device_to_device.send.SendActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.text.DateFormat;
import java.util.Date;
import java.util.function.BooleanSupplier;

/** The gallery of the main screen: albums from the media store, an album's photos by day. */
@RunWith(RobolectricTestRunner.class)
public class GalleryControllerTest {
    private static final long DAY1 = 1700000000L;
    private static final long DAY2 = DAY1 + 3 * 86400;

    /** The media store: one table per collection (images, video), in memory. */
    public static class Media extends ContentProvider {
        private SQLiteDatabase db;

        @Override
        public boolean onCreate() {
            db = SQLiteDatabase.create(null);
            for (String table : new String[]{"images", "video"}) {
                db.execSQL("CREATE TABLE " + table + " (_id INTEGER PRIMARY KEY, _display_name TEXT, bucket_id INTEGER,"
                        + " bucket_display_name TEXT, date_added INTEGER, date_modified INTEGER, _size INTEGER,"
                        + " datetaken INTEGER, relative_path TEXT, _data TEXT)");
            }
            return true;
        }

        // content://media/external_primary/images/media[/id]
        private static String table(Uri uri) {
            return uri.getPathSegments().get(1);
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sort) {
            return db.query(table(uri), projection, selection, args, null, null, sort);
        }

        @Override
        public String getType(Uri uri) {
            return table(uri).equals("video") ? "video/mp4" : "image/jpeg";
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return ContentUris.withAppendedId(uri, db.insert(table(uri), null, values));
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }

    private static void add(App app, Uri collection, String name, long bucket, String album, long added) {
        ContentValues row = new ContentValues();
        row.put("_display_name", name);
        row.put("bucket_id", bucket);
        row.put("bucket_display_name", album);
        row.put("date_added", added);
        row.put("date_modified", added);
        row.put("_size", 1000);
        row.put("datetaken", added * 1000);
        row.put("relative_path", "DCIM/" + album + "/");
        app.getContentResolver().insert(collection, row);
    }

    private static void waitFor(BooleanSupplier done) throws InterruptedException {
        long end = System.currentTimeMillis() + 10000;
        while (!done.getAsBoolean()) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    // The text of the row's first TextView, or "" for a photo cell.
    private static String text(ViewGroup list, int index) {
        ViewGroup row = (ViewGroup) list.getChildAt(index);
        TextView title = row.findViewById(R.id.asset_title);
        if (title != null) {
            return title.getText().toString();
        }
        return ((TextView) row.getChildAt(0)).getText().toString();
    }

    private static String texts(ViewGroup list) {
        StringBuilder all = new StringBuilder();
        for (int i = 0; i < list.getChildCount(); i++) {
            all.append(i > 0 ? "|" : "").append(text(list, i));
        }
        return all.toString();
    }

    @Test
    public void opensAnAlbumAndSendsTheChosenPhoto() throws Exception {
        App app = TestDevice.prepare();
        Robolectric.setupContentProvider(Media.class, "media");
        Uri images = MediaStore.Images.Media.getContentUri("external_primary");
        add(app, images, "a.jpg", 11, "Camera", DAY1);
        add(app, images, "c.jpg", 22, "Holiday", DAY1);
        add(app, MediaStore.Video.Media.getContentUri("external_primary"), "v.mp4", 22, "Holiday", DAY2);
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        MainActivity activity = Robolectric.buildActivity(MainActivity.class, launch).setup().get();

        // Albums: all photos and videos, the videos, then the media store's folders.
        activity.findViewById(R.id.home_photos).performClick();
        RecyclerView albums = activity.findViewById(R.id.album_list);
        waitFor(() -> texts(albums).equals("All|Videos|Camera|Holiday"));

        RecyclerView grid = activity.findViewById(R.id.gallery_grid);
        DateFormat day = DateFormat.getDateInstance(DateFormat.LONG);
        String day1 = day.format(new Date(DAY1 * 1000));
        String day2 = day.format(new Date(DAY2 * 1000));
        albums.getChildAt(1).findViewById(R.id.asset_thumbnail).performClick();
        waitFor(() -> texts(grid).equals(day2 + "|"));
        activity.findViewById(R.id.gallery_back).performClick();
        waitFor(() -> albums.getVisibility() == View.VISIBLE && albums.getChildCount() == 4);

        // An album shows its photos and videos by day, newest first.
        albums.getChildAt(3).findViewById(R.id.asset_thumbnail).performClick();
        waitFor(() -> texts(grid).equals(day2 + "||" + day1 + "|"));
        assertEquals("Holiday", ((TextView) activity.findViewById(R.id.gallery_title)).getText().toString());

        // In select mode a tap chooses a photo; Send hands it to the send screen.
        activity.findViewById(R.id.gallery_select).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        ((ViewGroup) grid.getChildAt(3)).findViewById(R.id.asset_thumbnail).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Button send = activity.findViewById(R.id.sendBtn);
        assertEquals("Send (1)", send.getText().toString());
        send.performClick();
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(SendActivity.class.getName(), started.getComponent().getClassName());
        assertEquals(1, PendingBatch.pendingFiles.size());
        assertEquals("c.jpg", ((MediaFile2) PendingBatch.pendingFiles.get(0)).getName());
    }
}
