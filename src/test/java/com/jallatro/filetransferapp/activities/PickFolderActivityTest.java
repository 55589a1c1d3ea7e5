/*
 * Tests the folder picker on Robolectric's external storage path. The picker lists only the
 * folders under the current one. A click on a row enters that folder and retitles the header, the
 * confirm button returns the shown folder's path with RESULT_OK, and back steps up toward rootPath
 * before it closes. The picker is started with a curDir FileEntry and a rootPath extra.
 */
package com.jallatro.filetransferapp.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import com.jallatro.filetransferapp.App;
import com.jallatro.filetransferapp.R;
import com.jallatro.filetransferapp.TestDevice;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import app.files.model.FileEntry;
import app.util.AppUtils;

@RunWith(RobolectricTestRunner.class)
public class PickFolderActivityTest {

    /**
     * Robolectric lays nothing out by itself, so the list is measured and laid out at 1080 by 4000
     * pixels to make the RecyclerView create its rows; only rows that fit in that height are read.
     */
    private static List<String> rows(PickFolderActivity picker) {
        shadowOf(Looper.getMainLooper()).idle();
        picker.fileList.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        picker.fileList.layout(0, 0, 1080, 4000);
        List<String> names = new ArrayList<>();
        // Names are read from each row's track_title in child order.
        for (int i = 0; i < picker.fileList.getChildCount(); i++) {
            names.add(((TextView) picker.fileList.getChildAt(i).findViewById(R.id.track_title)).getText().toString());
        }
        return names;
    }

    @Test
    public void walksIntoAFolderAndReturnsItsPath() throws Exception {
        App app = TestDevice.prepare();
        String root = AppUtils.getExternalStoragePath();
        // mkdirs also creates Music, so Music holds exactly one subfolder, Rock.
        new File(root, "Music/Rock").mkdirs();
        new File(root, "Docs").mkdirs();
        new File(root, "notes.txt").createNewFile();
        // Started as the copy and move menu asks for a destination (MenuDialogs.runWithFolderAccess).
        Intent intent = new Intent(app, PickFolderActivity.class)
                .putExtra("curDir", FileEntry.createExternalRoot())
                .putExtra("rootPath", root);
        PickFolderActivity picker = Robolectric.buildActivity(PickFolderActivity.class, intent).setup().get();
        List<String> top = rows(picker);
        assertTrue(top.contains("Music") && top.contains("Docs"));
        // The plain file is left out of the list; only folders are offered.
        assertFalse(top.contains("notes.txt"));

        // The row is found by name so no order of rows is assumed, and the click goes to its
        // track_root view.
        picker.fileList.getChildAt(top.indexOf("Music")).findViewById(R.id.track_root).performClick();
        assertEquals("Music", ((TextView) picker.findViewById(R.id.header_title)).getText().toString());
        assertEquals(List.of("Rock"), rows(picker));

        // Confirm returns the folder being shown, Music, not a row inside it.
        picker.findViewById(R.id.btn_pick_folder_confirm).performClick();
        assertTrue(picker.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(picker).getResultCode());
        assertEquals(new File(root, "Music").getPath(), shadowOf(picker).getResultIntent().getStringExtra("folderPath"));
    }

    @Test
    public void backClimbsToTheRootThenCloses() throws Exception {
        App app = TestDevice.prepare();
        String root = AppUtils.getExternalStoragePath();
        new File(root, "Music/Rock").mkdirs();
        Intent intent = new Intent(app, PickFolderActivity.class)
                .putExtra("curDir", new FileEntry(new File(root, "Music/Rock").getPath()))
                .putExtra("rootPath", root);
        PickFolderActivity picker = Robolectric.buildActivity(PickFolderActivity.class, intent).setup().get();
        assertEquals("Rock", ((TextView) picker.findViewById(R.id.header_title)).getText().toString());
        // Starting in Music/Rock, the first back shows Music.
        picker.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertEquals("Music", ((TextView) picker.findViewById(R.id.header_title)).getText().toString());
        picker.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        // The second back reaches the root and the picker stays open; only the third back, at the
        // root, finishes it.
        assertFalse(picker.isFinishing());
        picker.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertTrue(picker.isFinishing());
    }
}
