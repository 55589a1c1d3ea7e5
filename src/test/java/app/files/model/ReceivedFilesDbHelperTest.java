/*
 * Seeds the ReceivedFiles table and the storage, then opens Received files on the main screen to
 * check what it lists. One file is written under Documents and recorded twice, another is put in a
 * downloads subfolder with no record, and a third record names a file that never exists. Listing
 * must show the two real files and drop the record of the missing one, which rows() confirms by
 * counting the table directly.
 */
package app.files.model;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.database.Cursor;
import android.os.Environment;
import android.os.Looper;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.jallatro.filetransferapp.App;
import com.jallatro.filetransferapp.R;
import com.jallatro.filetransferapp.TestDevice;
import com.jallatro.filetransferapp.activities.MainActivity;

import data.DataChunk;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.io.FileOutputStream;

/** Received files are kept in the ReceivedFiles table and listed under "Received files". */
@RunWith(RobolectricTestRunner.class)
public class ReceivedFilesDbHelperTest {

    /**
     * Counts every row by querying just the name column with no filter; try-with-resources closes
     * the cursor.
     */
    private static int rows(ReceivedFilesDbHelper db) {
        try (Cursor cursor = db.getReadableDatabase().query("ReceivedFiles", new String[]{"name"}, null, null, null, null, null)) {
            return cursor.getCount();
        }
    }

    @Test
    public void receivedFilesAreListedAndGoneOnesDropped() throws Exception {
        App app = TestDevice.prepare();
        File storage = Environment.getExternalStorageDirectory();
        File got = new File(storage, "Documents/got.txt");
        got.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(got)) {
            // 100 zero bytes, so got.txt is a real, non-empty file.
            out.write(new byte[100]);
        }
        File downloaded = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS), "File Transfer App/dl.txt");
        downloaded.getParentFile().mkdirs();
        // dl.txt is never saved to the table, so its row in the list can only come from reading
        // that folder.
        downloaded.createNewFile();
        ReceivedFilesDbHelper db = (ReceivedFilesDbHelper) DataChunk.getInstance().database;
        // The helper comes from a process-wide instance, so rows from earlier tests are cleared
        // first.
        db.getWritableDatabase().delete("ReceivedFiles", null, null);
        // The same location and name are kept once.
        db.saveReceived("/Documents/got.txt", "", false);
        // A second save of the same location and name, now with a uri, adds no row.
        db.saveReceived("/Documents/got.txt", "content://media/external/file/9", false);
        db.saveReceived("/Documents/gone.txt", "", false);
        // got.txt once plus gone.txt gives 2, though gone.txt was never written to storage.
        assertEquals(2, rows(db));

        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        MainActivity activity = Robolectric.buildActivity(MainActivity.class, launch).setup().get();
        activity.findViewById(R.id.home_received).performClick();
        RecyclerView list = activity.findViewById(R.id.file_list);
        long end = System.currentTimeMillis() + 10000;
        // Stops at 2 or more rows, or after 10 seconds; the exact count is asserted below.
        while (list.getChildCount() < 2 && System.currentTimeMillis() < end) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        // The app's receive folders and the recorded files; a record whose file is gone is dropped.
        assertEquals(2, list.getChildCount());
        String names = ((TextView) list.getChildAt(0).findViewById(R.id.track_title)).getText() + ","
                + ((TextView) list.getChildAt(1).findViewById(R.id.track_title)).getText();
        // Either order passes, so no sort between folder entries and recorded files is required.
        assertTrue(names, names.equals("dl.txt,got.txt") || names.equals("got.txt,dl.txt"));
        // Was 2 before listing; only the record whose file is missing is gone.
        assertEquals(1, rows(db));
        assertEquals("Received files", ((TextView) activity.findViewById(R.id.header_title)).getText().toString());
    }
}
