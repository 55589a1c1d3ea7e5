/*
 * Renames through DispatchTask with kind 12, giving it a name via onName. It does this for a file,
 * a folder and the app's files root, collecting each outcome the callback reports, in order. A
 * name already taken in the folder gets "(1)" before its extension, a folder keeps its contents
 * under the new name, and the root is refused, so the results read true, true, false.
 */
package app.tasks2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import app.core.ResultCallback;
import app.files.model.FileEntry;
import app.util.AppUtils;

import com.jallatro.filetransferapp.TestDevice;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Renaming from a row's menu: the name the user typed goes through kind 12. */
@RunWith(RobolectricTestRunner.class)
public class DispatchTaskTest {

    /**
     * Creates the parent folders, then writes size zero bytes, so each file can be told apart
     * later by its length alone.
     */
    private static File write(File file, int size) throws Exception {
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(new byte[size]);
        }
        return file;
    }

    @Test
    public void renameStaysInTheFolderNumbersAClashAndSparesTheAppFolder() throws Exception {
        TestDevice.prepare();
        File dir = new File(AppUtils.getLocalFilesDir(), "docs");
        File a = write(new File(dir, "a.txt"), 1);
        write(new File(dir, "b.txt"), 2);
        List<Boolean> results = new ArrayList<>();
        ResultCallback done = results::add;

        // Renaming a.txt to the taken name b.txt produces b(1).txt holding a's single byte, while
        // b.txt keeps its two bytes.
        new DispatchTask(null, new FileEntry(a.getPath()), done, 12).onName("b.txt");
        assertFalse(a.exists());
        assertEquals(1, new File(dir, "b(1).txt").length());
        assertEquals(2, new File(dir, "b.txt").length());

        // A folder moves with what it holds.
        write(new File(dir, "sub/c.txt"), 3);
        new DispatchTask(null, new FileEntry(new File(dir, "sub").getPath()), done, 12).onName("papers");
        assertEquals(3, new File(dir, "papers/c.txt").length());

        // The app's own files folder is never renamed.
        new DispatchTask(null, FileEntry.createRoot(), done, 12).onName("other");
        assertTrue(new File(AppUtils.getLocalFilesDir()).isDirectory());
        assertEquals(List.of(true, true, false), results);
    }
}
