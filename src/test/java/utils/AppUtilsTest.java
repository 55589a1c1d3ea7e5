/*
 * Checks that a folder's details dialog counts files in nested sub-folders and sums their sizes.
 * The test writes three 1 KB files at different depths under docs, launches MainActivity and opens
 * All files, then App files. It opens the menu on the docs row, picks Details, waits for the
 * background count, and checks the text's start and end. title lets waitFor poll a row's title
 * safely.
 */
package utils;

import static org.junit.Assert.assertTrue;
import static com.jallatro.filetransferapp.TestDevice.waitFor;
import static com.jallatro.filetransferapp.TestDevice.clickText;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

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

/** The details a row's menu shows for a folder: what it holds, counted in the background. */
@RunWith(RobolectricTestRunner.class)
public class AppUtilsTest {

    /**
     * Gives "" when the row is not laid out yet, so a polled condition stays false instead of
     * throwing.
     */
    private static String title(RecyclerView list, int row) {
        View child = list.getChildAt(row);
        return child == null ? "" : ((TextView) child.findViewById(R.id.track_title)).getText().toString();
    }

    @Test
    public void folderDetailsCountEveryFileInsideIt() throws Exception {
        App application = TestDevice.prepare();
        File root = new File(app.util.AppUtils.getLocalFilesDir());
        for (String name : new String[]{"docs/a.txt", "docs/sub/b.txt", "docs/sub/deeper/c.txt"}) {
            File file = new File(root, name);
            // Creates docs, sub and deeper before each file is opened for writing.
            file.getParentFile().mkdirs();
            try (FileOutputStream out = new FileOutputStream(file)) {
                // Each file gets 1024 zero bytes: 3 × 1024 = 3072 bytes, which the dialog should
                // show as "3.00 KB".
                out.write(new byte[1024]);
            }
        }
        Intent launch = application.getPackageManager().getLaunchIntentForPackage(application.getPackageName());
        MainActivity activity = Robolectric.buildActivity(MainActivity.class, launch).setup().get();
        RecyclerView list = activity.findViewById(R.id.file_list);
        activity.findViewById(R.id.home_all_files).performClick();
        waitFor(() -> title(list, 0).equals("App files"));
        list.getChildAt(0).performClick();
        // docs is the only entry in root, so it is row 0 once App files is opened.
        waitFor(() -> title(list, 0).equals("docs"));

        list.getChildAt(0).findViewById(R.id.menu_container).performClick();
        // The row's menu is itself a dialog, so the Details entry is found by its text in that
        // dialog's views.
        clickText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), activity.getString(R.string.details));
        // Taken after the click, so this is the details dialog and not the menu.
        Dialog details = ShadowDialog.getLatestDialog();
        TextView message = details.findViewById(R.id.tv_message);
        // Counted under sub-folders too; the text follows the count until it is done.
        waitFor(() -> message.getText().toString().contains("Files: 3"));
        // The full text is passed as the failure message, so a failing run shows what the dialog
        // said.
        assertTrue(message.getText().toString(), message.getText().toString().startsWith("Name: \"docs\""));
        assertTrue(message.getText().toString(), message.getText().toString().endsWith("Size: 3.00 KB\n\n"));
    }
}
