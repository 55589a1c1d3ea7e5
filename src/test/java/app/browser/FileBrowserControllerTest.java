/*
 * Checks the main screen's file browser under Robolectric: listing and sorting rows, select mode
 * and back handling, access requests, deleting, opening and sharing files, and moving App files to
 * shared storage after a zip. Setup writes four files under the app's files folder with fixed
 * sizes and modification days, launches MainActivity from the launcher intent, taps All files and
 * waits for the single App files row. Tests read rows as the list's laid-out children by title, so
 * a row index is a screen position in the current sort order.
 */
package app.browser;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static com.jallatro.filetransferapp.TestDevice.waitFor;
import static com.jallatro.filetransferapp.TestDevice.clickText;

import android.app.Activity;
import android.app.AppOpsManager;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.os.Process;
import android.provider.Settings;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.archive2.ZipManager;
import app.files.model.FileEntry;
import app.util.AppUtils;

import com.google.android.gms.internal.ads.f2_2;
import com.jallatro.filetransferapp.App;
import com.jallatro.filetransferapp.R;
import com.jallatro.filetransferapp.TestDevice;
import com.jallatro.filetransferapp.activities.MainActivity;
import com.jallatro.filetransferapp.activities.ViewTextActivity;
import com.jallatro.filetransferapp.media_viewer.PlaybackActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.time.Duration;
import java.util.stream.Collectors;

import media.PendingBatch;

/** The file browser of the main screen, opened from its "All files" shortcut. */
@RunWith(RobolectricTestRunner.class)
public class FileBrowserControllerTest {
    private MainActivity activity;
    private FileBrowserController browser;
    private RecyclerView list;
    private File root;

    @Before
    public void setUp() throws Exception {
        App app = TestDevice.prepare();
        root = new File(AppUtils.getLocalFilesDir());
        // b.txt is the newest, a.txt the oldest.
        write(new File(root, "docs/b.txt"), 2048, 3);
        // The sizes 10, 500 and 2048 and the days 1 to 3 give each sort below a distinct order.
        write(new File(root, "docs/c.dat"), 500, 2);
        write(new File(root, "docs/a.txt"), 10, 1);
        write(new File(root, "top.txt"), 10, 1);
        // Launching with the package's launch intent starts the activity as the launcher would.
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        activity = Robolectric.buildActivity(MainActivity.class, launch).setup().get();
        browser = (FileBrowserController) ((f2_2) activity.controller.sections).d;
        list = activity.findViewById(R.id.file_list);
        activity.findViewById(R.id.home_all_files).performClick();
        // At the top the app's own files show as one folder.
        waitForRows("App files");
    }

    private static void write(File file, int size, int day) throws Exception {
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            // The file holds size zero bytes; only its length matters to the rows and the sorts.
            out.write(new byte[size]);
        }
        // The time is a fixed base in seconds plus day whole days, turned into milliseconds; day 3
        // is thus 172800 seconds after day 1, and the long literal keeps the product out of int
        // range.
        file.setLastModified((1700000000L + day * 86400L) * 1000);
    }

    private String row(int index, int viewId) {
        // index counts laid-out children, not adapter positions, so it matches what the screen
        // shows.
        return ((TextView) list.getChildAt(index).findViewById(viewId)).getText().toString();
    }

    private String rows() {
        StringBuilder names = new StringBuilder();
        for (int i = 0; i < list.getChildCount(); i++) {
            // Joins titles with commas in screen order, for example docs,top.txt inside App files.
            names.append(i > 0 ? "," : "").append(row(i, R.id.track_title));
        }
        return names.toString();
    }

    private void waitForRows(String names) throws InterruptedException {
        // The check handed to TestDevice.waitFor is an exact match, so both the order and the
        // number of rows must agree.
        waitFor(() -> rows().equals(names));
    }

    private String title() {
        return ((TextView) activity.findViewById(R.id.header_title)).getText().toString();
    }

    @Test
    public void entersFoldersSelectsAndGoesBack() throws Exception {
        assertEquals(View.VISIBLE, activity.findViewById(R.id.browser_panel).getVisibility());
        // Row 0 is App files, the only row at the top.
        list.getChildAt(0).performClick();
        // Folders first, then files; sizes as the rows show them.
        waitForRows("docs,top.txt");
        assertEquals("App files", title());
        assertEquals("", row(0, R.id.track_duration));
        assertEquals("10 bytes", row(1, R.id.track_duration));
        // Opens docs; with days 3, 2 and 1, newest first gives b.txt, c.dat, a.txt.
        list.getChildAt(0).performClick();
        // Newest first unless another order is chosen.
        waitForRows("b.txt,c.dat,a.txt");
        assertEquals("docs", title());
        // b.txt's 2048 bytes show as 2048 / 1024 = 2.00 KB, with two decimals.
        assertEquals("2.00 KB", row(0, R.id.track_duration));

        // A long press starts select mode, a tap then adds a row; the header and Send count them.
        list.getChildAt(0).performLongClick();
        // Idling after each touch lets the browser update its selection and header before they are
        // read.
        shadowOf(Looper.getMainLooper()).idle();
        list.getChildAt(1).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(2, browser.state.selectedItems.size());
        assertEquals("2 files selected", title());
        assertEquals("Send (2)", ((Button) activity.findViewById(R.id.sendBtn)).getText().toString());

        // Back leaves select mode first, then goes up a folder, then closes the browser.
        assertTrue(activity.onKeyDown(4, null));
        assertFalse(browser.state.selectMode);
        assertEquals("Send", ((Button) activity.findViewById(R.id.sendBtn)).getText().toString());
        activity.findViewById(R.id.browser_back).performClick();
        waitForRows("docs,top.txt");
        activity.findViewById(R.id.browser_back).performClick();
        waitForRows("App files");
        activity.findViewById(R.id.browser_back).performClick();
        assertFalse(browser.state.active);
        assertEquals(View.VISIBLE, activity.findViewById(R.id.home_panel).getVisibility());
    }

    @Test
    public void sortMenuOrdersTheRows() throws Exception {
        list.getChildAt(0).performClick();
        waitForRows("docs,top.txt");
        list.getChildAt(0).performClick();
        waitForRows("b.txt,c.dat,a.txt");
        // The orders run in turn on the same list, each starting from the one before. With sizes a
        // 10, c 500, b 2048 and days a 1, c 2, b 3, the size and date rows follow directly; Type
        // (Z to A) puts both .txt files before c.dat and keeps a.txt before b.txt from the
        // oldest-first order applied just before it.
        String[][] orders = {
                {"Name (A to Z)", "a.txt,b.txt,c.dat"},
                {"Name (Z to A)", "c.dat,b.txt,a.txt"},
                {"Size (smallest first)", "a.txt,c.dat,b.txt"},
                {"Size (largest first)", "b.txt,c.dat,a.txt"},
                {"Date (oldest first)", "a.txt,c.dat,b.txt"},
                // Equal types keep their order.
                {"Type (Z to A)", "a.txt,b.txt,c.dat"},
        };
        for (String[] order : orders) {
            // The menu button shows the browser's overflow menu; its Sort entry the sort menu.
            activity.findViewById(R.id.browser_menu).performClick();
            assertTrue(clickText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), activity.getString(R.string.sort)));
            // The label is the assert message, so a failure names the order that could not be
            // picked.
            assertTrue(order[0], clickText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), order[0]));
            waitForRows(order[1]);
        }
        // Folders stay before files whatever the order.
        activity.findViewById(R.id.browser_back).performClick();
        waitForRows("docs,top.txt");
    }

    @Test
    public void accessRequestsHandTheUsersAnswerBack() throws Exception {
        // Without all-files access, opening All files asks for it on the system's settings screen.
        AppOpsManager appOps = (AppOpsManager) activity.getSystemService(Context.APP_OPS_SERVICE);
        // MODE_ERRORED takes all-files access away before the browser is reopened.
        shadowOf(appOps).setMode(AppOpsManager.OPSTR_MANAGE_EXTERNAL_STORAGE, Process.myUid(), activity.getPackageName(), AppOpsManager.MODE_ERRORED);
        // Leaving and reopening All files makes the browser check access again.
        activity.findViewById(R.id.browser_back).performClick();
        activity.findViewById(R.id.home_all_files).performClick();
        ShadowActivity.IntentForResult asked = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(Settings.ACTION_MANAGE_APP_ALL_FILES_ACCESS_PERMISSION, asked.intent.getAction());
        // The user comes back without it; the browser offers "allow access".
        shadowOf(activity).receiveResult(asked.intent, Activity.RESULT_CANCELED, null);
        shadowOf(Looper.getMainLooper()).idle();
        View allow = activity.findViewById(R.id.browser_allow_access);
        assertEquals(View.VISIBLE, allow.getVisibility());
        // The notice sits above the list, so no row lies under it.
        View notice = activity.findViewById(R.id.browser_status);
        // Window coordinates put both views in one frame; index 1 holds the y position.
        int[] noticeAt = new int[2];
        int[] listAt = new int[2];
        notice.getLocationInWindow(noticeAt);
        list.getLocationInWindow(listAt);
        // A zero-height notice would meet the bound trivially, so a positive height is required as
        // well.
        assertTrue(notice.getHeight() > 0 && noticeAt[1] + notice.getHeight() <= listAt[1]);
        // Asked again, the user grants it; the browser takes the answer and stops offering access.
        allow.performClick();
        asked = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(Settings.ACTION_MANAGE_APP_ALL_FILES_ACCESS_PERMISSION, asked.intent.getAction());
        // Both returns carry RESULT_CANCELED, so only the access mode set before each return tells
        // them apart; this time it is allowed.
        shadowOf(appOps).setMode(AppOpsManager.OPSTR_MANAGE_EXTERNAL_STORAGE, Process.myUid(), activity.getPackageName(), AppOpsManager.MODE_ALLOWED);
        shadowOf(activity).receiveResult(asked.intent, Activity.RESULT_CANCELED, null);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.GONE, allow.getVisibility());
        assertTrue(browser.hasAccess);

        // Songs ask for a runtime permission; a refusal comes back and the browser offers access.
        activity.findViewById(R.id.browser_back).performClick();
        activity.findViewById(R.id.home_songs).performClick();
        ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
        assertEquals("android.permission.READ_MEDIA_AUDIO", request.requestedPermissions[0]);
        // -1 is PackageManager.PERMISSION_DENIED, the user's refusal of the audio permission.
        activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, new int[]{-1});
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.VISIBLE, allow.getVisibility());
        assertEquals(activity.getString(R.string.hint_music_access),
                ((TextView) activity.findViewById(R.id.browser_message)).getText().toString());
    }

    @Test
    public void filesButtonDeletesTheSelectedFiles() throws Exception {
        list.getChildAt(0).performClick();
        waitForRows("docs,top.txt");
        // A long press on top.txt, row 1, selects it; the files button then opens a dialog whose
        // positive button confirms the delete.
        list.getChildAt(1).performLongClick();
        activity.findViewById(R.id.filesLayout).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.positive_button).performClick();
        waitForRows("docs");
        assertFalse(new File(root, "top.txt").exists());
        // Only the selected file goes; docs/a.txt shows the folder beside it was left alone.
        assertTrue(new File(root, "docs/a.txt").exists());
    }

    /**
     * The taller screen qualifier gives the list room for all five music rows, since the fifth is
     * tapped below.
     */
    @Test
    @Config(qualifiers = "h891dp")
    public void tappedFilesOpenInTheAppsPlayerViewerOrTheChooser() throws Exception {
        // Days 5 down to 1 make newest first list the files in the order written.
        write(new File(root, "music/one.mp3"), 10, 5);
        write(new File(root, "music/two.mp3"), 10, 4);
        write(new File(root, "music/note.txt"), 10, 3);
        write(new File(root, "music/three.mp3"), 10, 2);
        write(new File(root, "music/doc.pdf"), 10, 1);
        list.getChildAt(0).performClick();
        waitFor(() -> rows().contains("music"));
        // music and docs can come in either order at the top, so the index is taken from the
        // listed titles.
        list.getChildAt(rows().startsWith("music") ? 0 : 1).performClick();
        waitForRows("one.mp3,two.mp3,note.txt,three.mp3,doc.pdf");
        ShadowActivity shadow = shadowOf(activity);
        // Drains any activity started earlier, so the next reads see only starts caused by the
        // taps.
        shadow.getNextStartedActivity();
        // A song opens the player on itself, queued with the songs of its list.
        list.getChildAt(1).performClick();
        Intent started = shadow.getNextStartedActivity();
        assertEquals(PlaybackActivity.class.getName(), started.getComponent().getClassName());
        // The queue holds only the songs, in row order, and ind is the tapped song's place in it:
        // two.mp3 at 1.
        assertEquals(1, started.getIntExtra("ind", -1));
        assertEquals("[one.mp3, two.mp3, three.mp3]", PendingBatch.pendingFiles.stream().map(e -> ((FileEntry) e).getName()).collect(Collectors.toList()).toString());
        // A text file opens in the text viewer; other files go to the chooser.
        list.getChildAt(2).performClick();
        started = shadow.getNextStartedActivity();
        assertEquals(ViewTextActivity.class.getName(), started.getComponent().getClassName());
        assertEquals("note.txt", ((FileEntry) started.getParcelableExtra("item")).getName());
        list.getChildAt(4).performClick();
        // The chooser may start after the tap returns, so the test waits for it.
        waitFor(() -> shadow.peekNextStartedActivity() != null);
        assertEquals(Intent.ACTION_CHOOSER, shadow.getNextStartedActivity().getAction());
    }

    @Test
    public void shareHandsTheChosenAppAUriItCanReadAndName() throws Exception {
        list.getChildAt(0).performClick();
        waitForRows("docs,top.txt");
        // Row 1 is top.txt; its menu's share_duplicates entry starts the share.
        list.getChildAt(1).findViewById(R.id.menu_container).performClick();
        assertTrue(clickText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), activity.getString(R.string.share_duplicates)));
        Intent[] chooser = new Intent[1];
        // The array lets the lambda keep the last started intent; starts that are not the chooser
        // are passed over and the wait goes on.
        waitFor(() -> (chooser[0] = shadowOf(activity).getNextStartedActivity()) != null
                && Intent.ACTION_CHOOSER.equals(chooser[0].getAction()));
        // The chooser wraps the share intent in EXTRA_INTENT, whose EXTRA_STREAM holds the uri.
        Uri uri = ((Intent) chooser[0].getParcelableExtra(Intent.EXTRA_INTENT)).getParcelableExtra(Intent.EXTRA_STREAM);
        // What the receiving app does with the uri: reads the file, and asks its name and size.
        try (InputStream in = activity.getContentResolver().openInputStream(uri)) {
            assertArrayEquals(new byte[10], in.readAllBytes());
        }
        try (Cursor cursor = activity.getContentResolver().query(uri, null, null, null, null)) {
            assertTrue(cursor.moveToFirst());
            // _display_name and _size are the OpenableColumns a receiving app reads.
            assertEquals("top.txt", cursor.getString(cursor.getColumnIndex("_display_name")));
            assertEquals(10, cursor.getLong(cursor.getColumnIndex("_size")));
        }
    }

    @Test
    public void moveToSharedStoragePromptTakesYesOrNo() throws Exception {
        list.getChildAt(0).performClick();
        waitForRows("docs,top.txt");
        // A second after the first zip in App files, the browser asks whether to move its files out.
        Dialog prompt = zipRow(1);
        assertEquals(activity.getString(R.string.move_to_shared_title), ((TextView) prompt.findViewById(R.id.tv_title)).getText().toString());
        assertEquals(activity.getString(R.string.yes), ((TextView) prompt.findViewById(R.id.positive_button)).getText().toString());
        // No keeps the files where they are and says how to move them later.
        assertTrue(clickText(prompt.getWindow().getDecorView(), activity.getString(R.string.no)));
        Dialog tip = ShadowDialog.getLatestDialog();
        assertEquals(activity.getString(R.string.move_later_hint), ((TextView) tip.findViewById(R.id.tv_message)).getText().toString());
        assertTrue(new File(root, "top.txt").exists());
        // The answer holds: the next zip asks nothing.
        assertFalse(activity.getString(R.string.move_to_shared_title).equals(((TextView) zipRow(2).findViewById(R.id.tv_title)).getText().toString()));
    }

    @Test
    public void moveToSharedStorageTakesFoldersWithAllTheyHold() throws Exception {
        list.getChildAt(0).performClick();
        waitForRows("docs,top.txt");
        // Yes moves every file of App files out, keeping its folder, and leaves none behind.
        assertTrue(clickText(zipRow(1).getWindow().getDecorView(), activity.getString(R.string.yes)));
        File shared = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS), "File Transfer App");
        // Waits until the archive has arrived and both docs and top.zip are gone from App files,
        // so the move is complete.
        waitFor(() -> new File(shared, "top.zip").exists() && !new File(root, "docs").exists() && !new File(root, "top.zip").exists());
        // The sizes 2048 and 500 show the files came across whole, not as empty copies.
        assertEquals(2048, new File(shared, "docs/b.txt").length());
        assertEquals(500, new File(shared, "docs/c.dat").length());
        assertTrue(new File(shared, "docs/a.txt").exists() && new File(shared, "top.txt").exists());
        assertFalse(new File(root, "top.txt").exists());
    }

    // Zips the row through its menu; gives the dialog on top a second after its result is closed.
    private Dialog zipRow(int index) throws Exception {
        // index picks the row whose menu is opened; the zip entry of that menu starts the archive.
        list.getChildAt(index).findViewById(R.id.menu_container).performClick();
        assertTrue(clickText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), activity.getString(R.string.zip)));
        // Counting .zip files before the run lets the wait below see a new archive whatever its
        // name.
        int zips = root.list((dir, name) -> name.endsWith(".zip")).length;
        // Also waits for the zip session to end, so the result dialog is ready.
        waitFor(() -> root.list((dir, name) -> name.endsWith(".zip")).length > zips && !ZipManager.instance.session.started);
        // OK on "top.zip created" opens the archive's folder.
        waitFor(() -> clickText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), activity.getString(R.string.ok)));
        // Advancing the looper clock by a second lets the delayed prompt post before the top
        // dialog is taken.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        return ShadowDialog.getLatestDialog();
    }
}
