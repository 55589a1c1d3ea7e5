/*
 * Tests two groups of helpers. The first is type detection of FileEntry objects from their file
 * extension, together with naming an unnamed shared item from its MIME type. The second is the
 * per-list sort preferences and how sorting a FileEntry list follows them. Here AppUtils is the
 * helper under test, while app.util.AppUtils supplies the files directory and reads the stored
 * preferences back. setUp prepares the test device and a "types" directory, and file() writes real
 * files of a chosen byte size.
 */
package helpers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import app.files.model.FileEntry;
import app.log.Logger2;

import com.jallatro.filetransferapp.TestDevice;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The type and sort rules of the shared helpers. */
@RunWith(RobolectricTestRunner.class)
public class AppUtilsTest {
    /**
     * Shared by both tests; mkdirs returning false for an existing directory is ignored.
     */
    private File dir;

    @Before
    public void setUp() throws Exception {
        TestDevice.prepare();
        dir = new File(app.util.AppUtils.getLocalFilesDir(), "types");
        dir.mkdirs();
    }

    /**
     * Writes size zero bytes, replacing any earlier file of that name, then builds the entry from
     * the path.
     */
    private FileEntry file(String name, int size) throws Exception {
        File file = new File(dir, name);
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(new byte[size]);
        }
        return new FileEntry(file.getPath());
    }

    @Test
    public void aFileWithoutAReportedTypeGetsTheTypeOfItsExtension() throws Exception {
        String[][] cases = {{"a.JPG", "image/*"}, {"b.mp4", "video/*"}, {"c.mp3", "audio/*"}, {"d.txt", "text/*"},
                {"e.zip", "application/zip"}, {"f.PDF", "application/pdf"}, {"g.bin", "*/*"}};
        for (String[] c : cases) {
            // The MediaFile accessor that gives the type.
            assertEquals(c[0], c[1], file(c[0], 1).getMimeType());
        }
        // A shared item without a name is named from its type, for the listed types only.
        assertEquals("Unknown_Name.png", AppUtils.getFileNameWithExtension("Unknown_Name", "image/png"));
        // In both named cases the added extension equals the subtype after the slash: "video/mp4"
        // gives ".mp4".
        assertEquals("Unknown_Name.mp4", AppUtils.getFileNameWithExtension("Unknown_Name", "video/mp4"));
        assertEquals("Unknown_Name", AppUtils.getFileNameWithExtension("Unknown_Name", "audio/mpeg"));
        assertEquals("Unknown_Name", AppUtils.getFileNameWithExtension("Unknown_Name", ""));
    }

    @Test
    public void eachListKeepsItsOwnSortOrder() throws Exception {
        Logger2 received = new Logger2(Logger2.RECEIVED_FILES, 10);
        // The key is built from the list: the received-files list gives SORT_RECEIVED_FILES_BY,
        // and Logger2.forFiles() gives SORT_FILES_BY.
        assertEquals("SORT_RECEIVED_FILES_BY", AppUtils.sortPreferenceKey(received));
        assertEquals("SORT_AUDIO_BY", AppUtils.sortPreferenceKey(new Logger2(Logger2.AUDIO, 10)));
        assertEquals("SORT_FILES_BY", AppUtils.sortPreferenceKey(Logger2.forFiles()));

        // Received files by size, ascending; the other lists keep their own settings.
        AppUtils.saveSortOrder(3, "SORT_RECEIVED_FILES_BY", true);
        // Saving under SORT_RECEIVED_FILES_BY also sets RECEIVED_FILES_ASCENDING, so the ascending
        // flag shares the list part of the sort key.
        assertEquals(3, app.util.AppUtils.getIntPref("SORT_RECEIVED_FILES_BY"));
        assertTrue(app.util.AppUtils.getBooleanPref("RECEIVED_FILES_ASCENDING"));
        // Unset preferences read back as false and 0, which shows the files list was not touched.
        assertFalse(app.util.AppUtils.getBooleanPref("FILES_ASCENDING"));
        assertEquals(0, app.util.AppUtils.getIntPref("SORT_FILES_BY"));

        List<FileEntry> entries = new ArrayList<>();
        for (FileEntry entry : Arrays.asList(file("big", 30), file("small", 10), file("mid", 20))) {
            // Every entry takes the received list as its sort mode, so Collections.sort orders
            // them by that list's stored settings.
            entry.sortMode = received;
            entries.add(entry);
        }
        Collections.sort(entries);
        // Sizes 30, 10 and 20 bytes sort ascending by size to small (10), mid (20), big (30).
        assertEquals("small,mid,big", entries.get(0).name + "," + entries.get(1).name + "," + entries.get(2).name);
        // Only the stored flag changes here; re-sorting the same entries puts big first, so the
        // comparison reads the preferences at sort time.
        AppUtils.saveSortOrder(3, "SORT_RECEIVED_FILES_BY", false);
        Collections.sort(entries);
        assertEquals("big", entries.get(0).name);
    }
}
