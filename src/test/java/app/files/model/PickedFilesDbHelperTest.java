/*
 * Drives the main screen as a user would, to check that files chosen through the system pickers
 * land in the PickedFiles table exactly once and show in All files. Two nested providers answer
 * queries for the picked uris: Docs returns one fixed document row, and Media returns the same row
 * but rejects the document id column. The single test runs in order: it denies all-files access,
 * picks through the document picker, repeats picks, checks the stored record and the kind filter,
 * shows and removes the file in the list, then picks a photo through the photo picker. Every step
 * reads the same helper, so the row counts build on one another.
 */
package app.files.model;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static com.jallatro.filetransferapp.TestDevice.clickText;

import android.app.Activity;
import android.app.AppOpsManager;
import android.content.ClipData;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.Looper;
import android.os.Process;
import android.provider.DocumentsContract;
import android.provider.MediaStore;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Q_2;
import androidx.recyclerview.widget.RecyclerView;

import com.jallatro.filetransferapp.App;
import com.jallatro.filetransferapp.R;
import com.jallatro.filetransferapp.TestDevice;
import com.jallatro.filetransferapp.activities.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.Arrays;

/** Files picked with the system picker are kept in the PickedFiles table and listed again. */
@RunWith(RobolectricTestRunner.class)
public class PickedFilesDbHelperTest {

    /** A document provider holding one document: report.pdf, 1234 bytes. */
    public static class Docs extends ContentProvider {
        @Override
        public boolean onCreate() {
            return true;
        }

        /**
         * Ignores the uri, selection and sort: any query on this authority gets one row whose
         * values follow the caller's projection order. A column the switch does not know is null.
         */
        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sort) {
            MatrixCursor cursor = new MatrixCursor(projection);
            Object[] row = new Object[projection.length];
            for (int i = 0; i < projection.length; i++) {
                switch (projection[i]) {
                    case DocumentsContract.Document.COLUMN_DOCUMENT_ID: row[i] = "7"; break;
                    case DocumentsContract.Document.COLUMN_DISPLAY_NAME: row[i] = "report.pdf"; break;
                    // A Long, so a numeric read of the size column gets 1234; the list later shows
                    // it as 1.21 KB.
                    case DocumentsContract.Document.COLUMN_SIZE: row[i] = 1234L; break;
                    case DocumentsContract.Document.COLUMN_MIME_TYPE: row[i] = "application/pdf"; break;
                    default: row[i] = null;
                }
            }
            cursor.addRow(row);
            return cursor;
        }

        @Override
        public String getType(Uri uri) {
            return "application/pdf";
        }

        /**
         * Writes change nothing: insert gives null, and delete and update report zero rows.
         */
        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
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

    /** A media store: its items have no document id. */
    public static class Media extends Docs {
        /**
         * Any projection naming the document id column fails before a row is built; otherwise the
         * row is the same as in Docs. So a media item here can be read only with a projection that
         * leaves that column out.
         */
        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sort) {
            if (Arrays.asList(projection).contains(DocumentsContract.Document.COLUMN_DOCUMENT_ID)) {
                throw new IllegalArgumentException("Invalid column document_id");
            }
            return super.query(uri, projection, selection, args, sort);
        }
    }

    private static View dialog() {
        // Throws if no dialog has been shown yet, so callers use it only after a click that opens
        // one.
        return ShadowDialog.getLatestDialog().getWindow().getDecorView();
    }

    private static void waitFor(RecyclerView list, int rows) throws InterruptedException {
        // Polls for up to 10 seconds, idling the main looper every 10 ms so work posted back from
        // background loads reaches the list. On timeout the assertion below reports the real child
        // count. The match is exact, so waiting for 0 also waits for rows to disappear.
        long end = System.currentTimeMillis() + 10000;
        while (list.getChildCount() != rows && System.currentTimeMillis() < end) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals(rows, list.getChildCount());
    }

    @Test
    public void pickedFileIsStoredOnceListedAndRemoved() throws Exception {
        App app = TestDevice.prepare();
        Robolectric.setupContentProvider(Docs.class, "t1.docs");
        Uri picked = Uri.parse("content://t1.docs/document/7");
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        MainActivity activity = Robolectric.buildActivity(MainActivity.class, launch).setup().get();
        // This one helper is read after every step, so the record counts below are cumulative
        // across the whole test.
        PickedFilesDbHelper db = (PickedFilesDbHelper) Q_2.y().s;

        // Without all-files access, All files asks for it and the user declines; the browser's
        // menu then offers the document picker (request 100500). A cancelled pick keeps nothing.
        AppOpsManager appOps = (AppOpsManager) app.getSystemService(Context.APP_OPS_SERVICE);
        // MODE_ERRORED for the manage-storage op on this uid makes the app see all-files access as
        // not granted.
        shadowOf(appOps).setMode(AppOpsManager.OPSTR_MANAGE_EXTERNAL_STORAGE, Process.myUid(), app.getPackageName(), AppOpsManager.MODE_ERRORED);
        activity.findViewById(R.id.home_all_files).performClick();
        // The click starts an activity for a result; answering it with RESULT_CANCELED is the
        // decline.
        ShadowActivity.IntentForResult asked = shadowOf(activity).getNextStartedActivityForResult();
        shadowOf(activity).receiveResult(asked.intent, Activity.RESULT_CANCELED, null);
        // The cancelled pass runs first because counts are cumulative: after it the table holds 0
        // rows, after the OK pick 1. In the other order the cancelled pass would still find the
        // earlier row.
        for (int result : new int[]{Activity.RESULT_CANCELED, Activity.RESULT_OK}) {
            activity.findViewById(R.id.browser_menu).performClick();
            assertTrue(clickText(dialog(), activity.getString(R.string.actionAllowAccess)));
            asked = shadowOf(activity).getNextStartedActivityForResult();
            assertEquals(Intent.ACTION_OPEN_DOCUMENT, asked.intent.getAction());
            assertEquals(100500, asked.requestCode);
            // The picked uri is delivered even with RESULT_CANCELED, so the result code alone must
            // decide whether anything is kept.
            shadowOf(activity).receiveResult(asked.intent, result, new Intent().setData(picked));
            assertEquals(result == Activity.RESULT_OK ? 1 : 0, db.queryRecords(null, null).size());
        }
        // The same file picked again is kept once.
        activity.onActivityResult(100500, Activity.RESULT_OK, new Intent().setData(picked));
        // Several files picked at once come as clip data, and each keeps the picker's read grant.
        Intent several = new Intent().addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_PERSISTABLE_URI_PERMISSION);
        // newRawUri with a null label puts the uri only in the clip; setData is never called, so
        // the data uri is empty and the clip must be read.
        several.setClipData(ClipData.newRawUri(null, picked));
        activity.onActivityResult(100500, Activity.RESULT_OK, several);
        // The first persisted grant must be a read grant; get(0) throws if none was persisted at
        // all.
        assertTrue(activity.getContentResolver().getPersistedUriPermissions().get(0).isReadPermission());
        // Still one row after the direct result, the clip pick and the earlier pick of the same
        // uri.
        ArrayList records = db.queryRecords(null, null);
        assertEquals(1, records.size());
        PickedFileRecord record = (PickedFileRecord) records.get(0);
        // Each field matches what Docs returns for the matching column.
        assertEquals(picked, record.uri);
        assertEquals("report.pdf", record.name);
        assertEquals(1234L, record.size);
        assertEquals("application/pdf", record.type);
        assertEquals(3, record.kind);
        // Only the kinds asked for are read: 3 is "other", 2 audio.
        assertEquals(1, db.queryRecords(null, new int[]{3, 2}).size());
        // Asking for kind 2 alone excludes the row, so the filter is applied rather than
        // everything returned.
        assertEquals(0, db.queryRecords(null, new int[]{2}).size());

        // The picked file shows in All files, still without all-files access.
        RecyclerView list = activity.findViewById(R.id.file_list);
        waitFor(list, 1);
        assertEquals("report.pdf", ((TextView) list.getChildAt(0).findViewById(R.id.track_title)).getText().toString());
        // 1234 / 1024 = 1.205..., shown rounded to two decimals as 1.21 KB.
        assertEquals("1.21 KB", ((TextView) list.getChildAt(0).findViewById(R.id.track_duration)).getText().toString());

        // Delete on a picked file at the top removes it from the list and from the table.
        list.getChildAt(0).performLongClick();
        // After the long press, a click on filesLayout opens the dialog that offers
        // remove_from_list.
        activity.findViewById(R.id.filesLayout).performClick();
        assertTrue(clickText(dialog(), activity.getString(R.string.remove_from_list)));
        // The list must empty first; the table check after it shows the removal reached the
        // database too.
        waitFor(list, 0);
        assertEquals(0, db.queryRecords(null, null).size());

        // On Android 13+ the gallery's "Add photos and videos" opens the system photo picker; the
        // media item picked there is kept as a photo (kind 0), as the document picker's photo pick
        // (100503) keeps it, which then finds it already there.
        Robolectric.setupContentProvider(Media.class, "media");
        Uri photo = Uri.parse("content://media/external_primary/images/media/8");
        // Back to the home screen before opening the gallery.
        activity.findViewById(R.id.browser_back).performClick();
        activity.findViewById(R.id.home_photos).performClick();
        activity.findViewById(R.id.browser_menu).performClick();
        // The menu entry is found by the text of R.string.action_delete; the intent it starts is
        // the system photo picker.
        assertTrue(clickText(dialog(), activity.getString(R.string.action_delete)));
        asked = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(MediaStore.ACTION_PICK_IMAGES, asked.intent.getAction());
        Intent chosen = new Intent();
        // The photo picker's answer carries the uri in clip data only.
        chosen.setClipData(ClipData.newRawUri(null, photo));
        shadowOf(activity).receiveResult(asked.intent, Activity.RESULT_OK, chosen);
        // Only kind 0 is asked for, so the single row found is the photo.
        records = db.queryRecords(null, new int[]{0});
        assertEquals(1, records.size());
        assertEquals(photo, ((PickedFileRecord) records.get(0)).uri);
        activity.onActivityResult(100503, Activity.RESULT_OK, new Intent().setData(photo));
        // The total is 1: the pdf was removed above and the repeated photo pick adds no row.
        assertEquals(1, db.queryRecords(null, null).size());
        // The open database outlives the test: later tests start without picked files.
        db.getWritableDatabase().delete("PickedFiles", null, null);
    }
}
