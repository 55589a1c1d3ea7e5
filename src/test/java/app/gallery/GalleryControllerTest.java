/*
 * Runs the gallery on the main screen against Media, an in-memory media store provider whose rows
 * point to real files written under DCIM. The helpers seed photos and videos on fixed days,
 * flatten a list into a |-joined string of its row texts, and find and tap dialog entries by their
 * text. The first test checks the album list, one album's day groups and select-mode counts before
 * sending; the second cycles the sort choices and checks the file browser's order is the same
 * before and after; the third shares and zips two selected photos and reads back what was handed
 * on.
 */
package app.gallery;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;
import static com.jallatro.filetransferapp.TestDevice.waitFor;

import android.app.Dialog;
import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.os.ParcelFileDescriptor;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.files.source.MediaFile2;
import app.util.AppUtils;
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
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.nio.file.Files;
import java.text.DateFormat;
import java.util.Arrays;
import java.util.Date;
import java.util.HashSet;
import java.util.Set;
import java.util.zip.ZipFile;

/** The gallery of the main screen: albums from the media store, an album's photos by day. */
@RunWith(RobolectricTestRunner.class)
public class GalleryControllerTest {
    /**
     * Epoch seconds. DAY2 is 3 × 86400 = 259200 s after DAY1 and DAY3 5 days after it, so in any
     * time zone each falls on its own date and gets its own header.
     */
    private static final long DAY1 = 1700000000L;
    private static final long DAY2 = DAY1 + 3 * 86400;
    private static final long DAY3 = DAY1 + 5 * 86400;

    /** The media store: one table per collection (images, video), in memory. */
    public static class Media extends ContentProvider {
        /**
         * One in-memory database per provider instance, opened in onCreate, with one table per
         * collection path segment.
         */
        private SQLiteDatabase db;

        @Override
        public boolean onCreate() {
            // create builds an in-memory database (the null is the cursor factory), so nothing
            // carries over to the next registered provider.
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
            // Selection, arguments and sort are passed through with no grouping, so the app's own
            // queries filter and order the rows in SQLite.
            return db.query(table(uri), projection, selection, args, null, null, sort);
        }

        @Override
        public String getType(Uri uri) {
            return table(uri).equals("video") ? "video/mp4" : "image/jpeg";
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            // The new row id is appended to the collection uri, so the first image inserted into a
            // fresh table comes back as .../images/media/1.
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

        // A row opens to the file its _data names.
        @Override
        public ParcelFileDescriptor openFile(Uri uri, String mode) throws FileNotFoundException {
            // The id is the uri's last segment; the descriptor is opened read-only on whatever
            // path _data holds.
            try (Cursor row = db.query(table(uri), new String[]{"_data"}, "_id = ?", new String[]{uri.getLastPathSegment()}, null, null, null)) {
                row.moveToFirst();
                return ParcelFileDescriptor.open(new File(row.getString(0)), ParcelFileDescriptor.MODE_READ_ONLY);
            }
        }
    }

    // A photo or video the camera wrote under DCIM/<album>/, and its media store row.
    private static File add(App app, Uri collection, String name, long bucket, String album, long added) throws IOException {
        // Written to DCIM/<album>/<name> under external storage, the same place that _data and
        // relative_path record.
        File file = new File(Environment.getExternalStorageDirectory(), "DCIM/" + album + "/" + name);
        file.getParentFile().mkdirs();
        // The content is "photo " plus the name, so a shared or zipped copy can be matched to its
        // source by content.
        Files.write(file.toPath(), ("photo " + name).getBytes());
        ContentValues row = new ContentValues();
        row.put("_display_name", name);
        row.put("bucket_id", bucket);
        row.put("bucket_display_name", album);
        row.put("date_added", added);
        row.put("date_modified", added);
        row.put("_size", file.length());
        // datetaken is in milliseconds while date_added and date_modified are in seconds, hence
        // the factor 1000.
        row.put("datetaken", added * 1000);
        row.put("relative_path", "DCIM/" + album + "/");
        row.put("_data", file.getPath());
        app.getContentResolver().insert(collection, row);
        return file;
    }

    // The text of the row's first TextView, or "" for a photo cell.
    private static String text(ViewGroup list, int index) {
        ViewGroup row = (ViewGroup) list.getChildAt(index);
        TextView title = row.findViewById(R.id.asset_title);
        // Album rows have an asset_title. Other rows are read through their first child, so in the
        // grid a day header yields its date and a photo cell yields "".
        if (title != null) {
            return title.getText().toString();
        }
        return ((TextView) row.getChildAt(0)).getText().toString();
    }

    private static String texts(ViewGroup list) {
        StringBuilder all = new StringBuilder();
        for (int i = 0; i < list.getChildCount(); i++) {
            // Rows are joined with |, so a header and one cell give "<date>|", and two such groups
            // give "<date>||<date>|".
            all.append(i > 0 ? "|" : "").append(text(list, i));
        }
        return all.toString();
    }

    // Taps the row of the latest dialog that shows text.
    private static void choose(String text) {
        View view = find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), text);
        assertNotNull(text, view);
        // The matched TextView may have no click listener itself, so the walk climbs to the first
        // ancestor that has one.
        while (!view.hasOnClickListeners()) {
            view = (View) view.getParent();
        }
        view.performClick();
        // Idling runs what the click posted, such as the next dialog opening, before the caller
        // goes on.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static View find(View view, String text) {
        // Depth-first in child order: the first exact match wins, and null means no view in the
        // tree shows that text.
        if (view instanceof TextView && ((TextView) view).getText().toString().equals(text)) {
            return view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View found = find(((ViewGroup) view).getChildAt(i), text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    // The rows of the file browser's App files folder, opened from the home screen and closed again.
    private static String browserRows(MainActivity activity) throws InterruptedException {
        RecyclerView list = activity.findViewById(R.id.file_list);
        activity.findViewById(R.id.home_all_files).performClick();
        // The top level must show one row before it is tapped open; the folder must then hold
        // exactly two files.
        waitFor(() -> list.getChildCount() == 1);
        list.getChildAt(0).performClick();
        StringBuilder rows = new StringBuilder();
        waitFor(() -> list.getChildCount() == 2);
        for (int i = 0; i < list.getChildCount(); i++) {
            // Each title is followed by a comma, giving newer.txt,older.txt, for the two files.
            rows.append(((TextView) list.getChildAt(i).findViewById(R.id.track_title)).getText()).append(",");
        }
        activity.findViewById(R.id.browser_back).performClick();
        // Two backs: out of the folder, then out of the browser to the home screen.
        activity.findViewById(R.id.browser_back).performClick();
        return rows.toString();
    }

    @Test
    public void opensAnAlbumAndSendsTheChosenPhoto() throws Exception {
        App app = TestDevice.prepare();
        Robolectric.setupContentProvider(Media.class, "media");
        Uri images = MediaStore.Images.Media.getContentUri("external_primary");
        add(app, images, "a.jpg", 11, "Camera", DAY1);
        add(app, images, "c.jpg", 22, "Holiday", DAY1);
        // Holiday gets a photo on DAY1 and, from the video collection, a clip on DAY2, so its grid
        // mixes both collections.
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
        // Index 1 is Videos; it holds only v.mp4, so one DAY2 header and one cell.
        albums.getChildAt(1).findViewById(R.id.asset_thumbnail).performClick();
        waitFor(() -> texts(grid).equals(day2 + "|"));
        activity.findViewById(R.id.gallery_back).performClick();
        // Waits for the album list to return with all four rows before it is indexed again.
        waitFor(() -> albums.getVisibility() == View.VISIBLE && albums.getChildCount() == 4);

        // An album shows its photos and videos by day, newest first.
        albums.getChildAt(3).findViewById(R.id.asset_thumbnail).performClick();
        waitFor(() -> texts(grid).equals(day2 + "||" + day1 + "|"));
        assertEquals("Holiday", ((TextView) activity.findViewById(R.id.gallery_title)).getText().toString());

        // In select mode a tap chooses a photo or video; Send hands them to the send screen.
        // The header counts photos and videos apart.
        activity.findViewById(R.id.gallery_select).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        TextView header = activity.findViewById(R.id.gallery_title);
        ((ViewGroup) grid.getChildAt(1)).findViewById(R.id.asset_thumbnail).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("1 video selected", header.getText().toString());
        ((ViewGroup) grid.getChildAt(3)).findViewById(R.id.asset_thumbnail).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("2 items selected", header.getText().toString());
        ((ViewGroup) grid.getChildAt(1)).findViewById(R.id.asset_thumbnail).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("1 photo selected", header.getText().toString());
        Button send = activity.findViewById(R.id.sendBtn);
        assertEquals("Send (1)", send.getText().toString());
        send.performClick();
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(SendActivity.class.getName(), started.getComponent().getClassName());
        // The send screen is only started; the chosen file travels in PendingBatch.pendingFiles,
        // which must hold c.jpg alone.
        assertEquals(1, PendingBatch.pendingFiles.size());
        assertEquals("c.jpg", ((MediaFile2) PendingBatch.pendingFiles.get(0)).getName());
    }

    @Test
    public void sortChoicesOrderTheAlbumAndLeaveTheBrowsersOrder() throws Exception {
        App app = TestDevice.prepare();
        Robolectric.setupContentProvider(Media.class, "media");
        Uri images = MediaStore.Images.Media.getContentUri("external_primary");
        add(app, images, "b.jpg", 11, "Camera", DAY1);
        add(app, images, "a.jpg", 11, "Camera", DAY2);
        // By date the order is b, a, c and by name a, b, c, so every sort choice gives a different
        // grid.
        add(app, images, "c.jpg", 11, "Camera", DAY3);
        File older = new File(AppUtils.getLocalFilesDir(), "older.txt");
        File newer = new File(AppUtils.getLocalFilesDir(), "newer.txt");
        for (File file : new File[]{older, newer}) {
            file.getParentFile().mkdirs();
            Files.write(file.toPath(), file.getName().getBytes());
        }
        // older.txt is set back to DAY1; newer.txt keeps the time it was written.
        older.setLastModified(DAY1 * 1000);
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        MainActivity activity = Robolectric.buildActivity(MainActivity.class, launch).setup().get();
        // Baseline order of the browser, compared with the same call at the end.
        assertEquals("newer.txt,older.txt,", browserRows(activity));

        // Delete with the album list shown and nothing selected asks for a selection.
        activity.findViewById(R.id.home_photos).performClick();
        RecyclerView albums = activity.findViewById(R.id.album_list);
        waitFor(() -> texts(albums).equals("All|Videos|Camera"));
        // filesLayout is tapped with the album list showing and nothing selected.
        activity.findViewById(R.id.filesLayout).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertNotNull(find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "Select the files to delete first."));
        // Dismisses the prompt before the album is opened.
        choose(app.getString(R.string.ok));

        // Each sort choice, from select mode's More, orders the album as its label says.
        RecyclerView grid = activity.findViewById(R.id.gallery_grid);
        DateFormat format = DateFormat.getDateInstance(DateFormat.LONG);
        String day1 = format.format(new Date(DAY1 * 1000)) + "|";
        String day2 = format.format(new Date(DAY2 * 1000)) + "|";
        String day3 = format.format(new Date(DAY3 * 1000)) + "|";
        // Index 2 is Camera; its first grid is newest first: DAY3 (c), DAY2 (a), DAY1 (b).
        albums.getChildAt(2).findViewById(R.id.asset_thumbnail).performClick();
        waitFor(() -> texts(grid).equals(day3 + "|" + day2 + "|" + day1));
        activity.findViewById(R.id.gallery_select).performClick();
        // Each day holds one photo, so a name sort still shows one header per photo: Name (Z to A)
        // gives c, b, a, that is DAY3, DAY1, DAY2.
        String[][] orders = {
                {"Oldest first", day1 + "|" + day2 + "|" + day3},
                {"Name (Z to A)", day3 + "|" + day1 + "|" + day2},
                {"Newest first", day3 + "|" + day2 + "|" + day1},
                {"Name (A to Z)", day2 + "|" + day1 + "|" + day3},
        };
        // Each expected order differs from the one before it (newest, oldest, Z to A, newest, A to
        // Z), so no wait can pass on the previous grid.
        for (String[] order : orders) {
            activity.findViewById(R.id.groupMoreActions).performClick();
            choose(app.getString(R.string.deselect_all));
            choose(order[0]);
            waitFor(() -> texts(grid).equals(order[1]));
        }
        // Leaves select mode, then backs out of the album and the gallery to the home screen.
        activity.findViewById(R.id.gallery_cancel).performClick();
        activity.findViewById(R.id.gallery_back).performClick();
        activity.findViewById(R.id.gallery_back).performClick();
        // Same order as at the start, so the gallery's sort choices left the browser's order
        // alone.
        assertEquals("newer.txt,older.txt,", browserRows(activity));
    }

    @Test
    public void shareAndZipHandOnTheSelectedPhotos() throws Exception {
        App app = TestDevice.prepare();
        Robolectric.setupContentProvider(Media.class, "media");
        Uri images = MediaStore.Images.Media.getContentUri("external_primary");
        File first = add(app, images, "a.jpg", 11, "Camera", DAY1);
        File second = add(app, images, "b.jpg", 11, "Camera", DAY2);
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        MainActivity activity = Robolectric.buildActivity(MainActivity.class, launch).setup().get();
        activity.findViewById(R.id.home_photos).performClick();
        RecyclerView albums = activity.findViewById(R.id.album_list);
        waitFor(() -> albums.getChildCount() == 3);
        albums.getChildAt(2).findViewById(R.id.asset_thumbnail).performClick();
        RecyclerView grid = activity.findViewById(R.id.gallery_grid);
        // Two days, each a header and one photo cell.
        waitFor(() -> grid.getChildCount() == 4);
        activity.findViewById(R.id.gallery_select).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Children 1 and 3 are the two photo cells, b.jpg under DAY2 and a.jpg under DAY1.
        grid.getChildAt(1).findViewById(R.id.asset_thumbnail).performClick();
        grid.getChildAt(3).findViewById(R.id.asset_thumbnail).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        // Share offers both photos to the share sheet, as uris the receiving app can read.
        activity.findViewById(R.id.groupMoreActions).performClick();
        // The entry is found by the text of R.string.share_duplicates.
        choose(app.getString(R.string.share_duplicates));
        Intent[] chooser = new Intent[1];
        // The chooser may start only after background work, so the wait polls until an activity is
        // started; the one-slot array lets the lambda hand it out.
        waitFor(() -> (chooser[0] = shadowOf(activity).getNextStartedActivity()) != null);
        assertEquals(Intent.ACTION_CHOOSER, chooser[0].getAction());
        Intent send = chooser[0].getParcelableExtra(Intent.EXTRA_INTENT);
        Set<String> shared = new HashSet<>();
        // Each uri is opened through the content resolver and read whole; comparing sets of
        // contents ignores the order of the uris.
        for (Uri uri : send.<Uri>getParcelableArrayListExtra(Intent.EXTRA_STREAM)) {
            try (InputStream in = app.getContentResolver().openInputStream(uri)) {
                shared.add(new String(in.readAllBytes()));
            }
        }
        assertEquals(new HashSet<>(Arrays.asList("photo a.jpg", "photo b.jpg")), shared);

        // Zip puts both into one archive; its progress dialog closes on the result.
        activity.findViewById(R.id.groupMoreActions).performClick();
        // The entry is found by the text of R.string.delete_duplicates.
        choose(app.getString(R.string.delete_duplicates));
        File zip = new File(Environment.getExternalStorageDirectory(), "Documents/File Transfer App/Archives/Archive.zip");
        waitFor(() -> find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "Archive.zip created") != null);
        // Exactly one dialog is still showing, the one with the result, so the progress dialog was
        // closed.
        assertEquals(1, ShadowDialog.getShownDialogs().stream().filter(Dialog::isShowing).count());
        try (ZipFile archive = new ZipFile(zip)) {
            // Entries are looked up by file name and compared byte for byte with the files written
            // by add.
            assertArrayEquals(Files.readAllBytes(first.toPath()), archive.getInputStream(archive.getEntry("a.jpg")).readAllBytes());
            assertArrayEquals(Files.readAllBytes(second.toPath()), archive.getInputStream(archive.getEntry("b.jpg")).readAllBytes());
        }
    }
}
