/*
 * Drives the main screen's file browser through two deletes. Four 100-byte files are written below
 * the app's files folder. The browser is opened at "App files" and entered. A file's row menu, and
 * then a two-folder selection, each raise a confirmation dialog whose title and message are
 * checked. The test answers No for the file and Yes for the folders, and checks the disk after
 * each answer. The field list is set only after the activity exists, and rows() reads it, so
 * rows() must not run before that.
 */
package app.platform;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static com.jallatro.filetransferapp.TestDevice.waitFor;
import static com.jallatro.filetransferapp.TestDevice.clickText;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.util.AppUtils;

import com.jallatro.filetransferapp.App;
import com.jallatro.filetransferapp.R;
import com.jallatro.filetransferapp.TestDevice;
import com.jallatro.filetransferapp.activities.MainActivity;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** Deleting from the file browser: what the question names, and folders going with all they hold. */
@RunWith(RobolectricTestRunner.class)
public class AppHelpersTest {
    /**
     * The browser's list view. It is assigned in the test after setup and read by rows() inside
     * each waitFor condition.
     */
    private RecyclerView list;

    /**
     * Joins the title of each row currently laid out as a child view, in screen order, with commas
     * and no spaces; for example "docs,pics,top.txt".
     */
    private String rows() {
        StringBuilder names = new StringBuilder();
        for (int i = 0; i < list.getChildCount(); i++) {
            names.append(i > 0 ? "," : "").append(((TextView) list.getChildAt(i).findViewById(R.id.track_title)).getText());
        }
        return names.toString();
    }

    private static String text(Dialog dialog, int id) {
        return ((TextView) dialog.findViewById(id)).getText().toString();
    }

    @Test
    public void theQuestionNamesWhatGoesAndFoldersGoWithAllTheyHold() throws Exception {
        App app = TestDevice.prepare();
        File root = new File(AppUtils.getLocalFilesDir());
        // mkdirs on each parent creates docs, docs/sub and pics. For top.txt the parent is the
        // root itself.
        for (String name : new String[]{"docs/a.txt", "docs/sub/b.txt", "pics/c.txt", "top.txt"}) {
            File file = new File(root, name);
            file.getParentFile().mkdirs();
            try (FileOutputStream out = new FileOutputStream(file)) {
                out.write(new byte[100]);
            }
        }
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        // setup() takes the activity through create, start and resume, so its views exist for the
        // lookups below.
        MainActivity activity = Robolectric.buildActivity(MainActivity.class, launch).setup().get();
        list = activity.findViewById(R.id.file_list);
        activity.findViewById(R.id.home_all_files).performClick();
        // The browser first lists a single entry for the app's files folder; clicking it lists
        // that folder.
        waitFor(() -> rows().equals("App files"));
        list.getChildAt(0).performClick();
        // Folders first, in either order.
        waitFor(() -> rows().matches("(docs,pics|pics,docs),top.txt"));

        // A file from its row's menu; "No" keeps it.
        list.getChildAt(2).findViewById(R.id.menu_container).performClick();
        // The row menu is itself a dialog, so its Delete entry is found by its text in the latest
        // dialog's view tree. The confirmation then becomes the latest dialog.
        clickText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), activity.getString(R.string.delete));
        Dialog question = ShadowDialog.getLatestDialog();
        assertEquals("Delete this file?", text(question, R.id.tv_title));
        // The message shows the name in quotes, and No must leave the file on disk.
        assertEquals("\"top.txt\"", text(question, R.id.tv_message));
        question.findViewById(R.id.negative_button).performClick();
        assertTrue(new File(root, "top.txt").exists());

        // Two folders selected, then the files button.
        list.getChildAt(0).performLongClick();
        // The long click starts the selection. Idling the main looper runs what it posted before
        // the second row is tapped to add it.
        shadowOf(Looper.getMainLooper()).idle();
        list.getChildAt(1).performClick();
        activity.findViewById(R.id.filesLayout).performClick();
        question = ShadowDialog.getLatestDialog();
        assertEquals("Delete these folders?", text(question, R.id.tv_title));
        String names = text(question, R.id.tv_message);
        // Names are quoted and joined by a comma and a newline. Folder order is not fixed by the
        // listing, so both orders pass, and the message doubles as the failure text.
        assertTrue(names, names.equals("\"docs\",\n\"pics\"") || names.equals("\"pics\",\n\"docs\""));
        question.findViewById(R.id.positive_button).performClick();
        // Yes removes both folders with everything inside them, docs/sub/b.txt included, so only
        // top.txt is still listed.
        waitFor(() -> rows().equals("top.txt"));
        assertFalse(new File(root, "docs").exists());
        assertFalse(new File(root, "pics").exists());
    }
}
