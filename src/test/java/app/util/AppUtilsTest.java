/*
 * Checks AppUtils helpers with literal inputs: path trimming and splitting, unique names on a
 * clash, size and duration text, the free-space check, copying with progress, merging entry lists
 * by path, and the launch counter MainActivity updates on resume. Most cases are pure string work.
 * The disk cases write under the app's files folder, and the space case registers its own StatFs
 * numbers over setUp's defaults.
 */
package app.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.os.Environment;

import app.files.model.FileEntry;

import com.jallatro.filetransferapp.App;
import com.jallatro.filetransferapp.TestDevice;
import com.jallatro.filetransferapp.activities.MainActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowStatFs;

/** The path, name, size and space rules the browser, the transfers and the web pages share. */
@RunWith(RobolectricTestRunner.class)
public class AppUtilsTest {
    private App app;

    @Before
    public void setUp() throws Exception {
        // Each test starts from the same prepared device: storage mounted with 1 << 20 blocks free
        // and available, and Wi-Fi on loopback.
        app = TestDevice.prepare();
    }

    @Test
    public void pathsAreShownRelativeToTheirStorage() {
        String storage = AppUtils.getExternalStoragePath();
        // The storage prefix is dropped, and the boolean decides the trailing slash. false strips
        // it, so "x/" gives "x"; true adds one, so "y" gives "y/", and the storage root itself
        // gives "/".
        assertEquals("Music/a.mp3", AppUtils.normalizePath(storage + "/Music/a.mp3", false));
        assertEquals("/", AppUtils.normalizePath(storage, true));
        // The app's own folder lies inside its files folder; both are cut off whole.
        assertEquals("x", AppUtils.normalizePath(AppUtils.getLocalFilesDir() + "/x/", false));
        assertEquals("y/", AppUtils.normalizePath(app.getFilesDir().getPath() + "/y", true));
        assertEquals("Music/Rock/", AppUtils.getParentDirectory(storage + "/Music/Rock/a.mp3"));

        // getParentPath ignores a trailing slash. It gives "/" for a top-level entry and "" when
        // there is no slash at all.
        assertEquals("/a", AppUtils.getParentPath("/a/b/"));
        assertEquals("/", AppUtils.getParentPath("/a"));
        assertEquals("", AppUtils.getParentPath("a"));
        assertEquals("b", AppUtils.getFileName("/a/b/"));
        assertEquals("a/b", AppUtils.joinPath("a/", "/b"));
        assertEquals("b", AppUtils.joinPath("", "b"));
        // Only the last dot splits off the extension. A trailing dot gives an empty extension, and
        // a leading dot gives an empty base name.
        assertEquals("gz", AppUtils.getFileExtension("a.tar.gz"));
        assertEquals("a.tar", AppUtils.getBaseName("/d/a.tar.gz"));
        assertEquals("", AppUtils.getFileExtension("name."));
        assertEquals("", AppUtils.getBaseName(".hidden"));
    }

    @Test
    public void aClashingNameGetsTheFirstFreeNumberBeforeItsExtension() throws Exception {
        Set<String> taken = new HashSet<>(Arrays.asList("/d/song.mp3", "/d/song(1).mp3", "/d/notes", "/d/.hidden"));
        // song.mp3 and song(1).mp3 are taken, so counting from 1 stops at 2. A slash at the end of
        // the folder or the start of the name is not doubled, and for ".hidden" the number goes
        // before the dot because the base name is empty.
        assertEquals("/d/song(2).mp3", AppUtils.findUniqueFileName("/d/", "song.mp3", taken::contains));
        assertEquals("/d/notes(1)", AppUtils.findUniqueFileName("/d", "notes", taken::contains));
        assertEquals("/d/(1).hidden", AppUtils.findUniqueFileName("/d", ".hidden", taken::contains));
        assertEquals("/d/new.txt", AppUtils.findUniqueFileName("/d", "/new.txt", taken::contains));

        // On disk a folder of the same name is a clash too.
        File dir = new File(AppUtils.getLocalFilesDir(), "in");
        // mkdirs makes a.txt itself a directory rather than a file.
        new File(dir, "a.txt").mkdirs();
        assertEquals(new File(dir, "a(1).txt").getPath(), AppUtils.generateUniqueName(dir.getPath(), "a.txt"));
    }

    @Test
    public void sizesCountsAndDurationsAsTheScreensShowThem() {
        assertEquals("1023 bytes", AppUtils.formatFileSize(1023));
        // Below 1024 the size is shown as whole bytes. KB and MB show two decimals and GB three,
        // so 1048575 bytes rounds to 1024.00 KB rather than moving up to MB.
        assertEquals("1.00 KB", AppUtils.formatFileSize(1024));
        assertEquals("1.50 KB", AppUtils.formatFileSize(1536));
        assertEquals("1024.00 KB", AppUtils.formatFileSize(1048575));
        assertEquals("1.00 MB", AppUtils.formatFileSize(1048576));
        assertEquals("1.000 GB", AppUtils.formatFileSize(1073741824L));
        // The singular is used only for 1, so 0 takes the plural.
        assertEquals("1 minute", AppUtils.getItemCountText(1));
        assertEquals("0 minutes", AppUtils.getItemCountText(0));
        // Durations drop to whole seconds, so 59999 ms shows as 00:59. An hours field appears only
        // from one hour up: 3725000 ms is 1 h 2 min 5 s.
        assertEquals("00:59", AppUtils.formatDuration(59999));
        assertEquals("01:05", AppUtils.formatDuration(65000));
        assertEquals("01:02:05", AppUtils.formatDuration(3725000));
    }

    @Test
    public void aTransferNeedsMoreFreeSpaceThanItsSize() {
        File storage = Environment.getExternalStorageDirectory();
        // With 10 available blocks, free is ten times the block size. The check passes only for a
        // size strictly below that.
        ShadowStatFs.registerStats(storage, 100, 10, 10);
        long free = 10L * new android.os.StatFs(storage.getPath()).getBlockSizeLong();
        assertTrue(AppUtils.hasEnoughFreeSpace(free - 1));
        assertFalse(AppUtils.hasEnoughFreeSpace(free));
    }

    @Test
    public void copyReportsItsProgressAndFailsWhenTheTargetCannotBeWritten() throws Exception {
        File dir = new File(AppUtils.getLocalFilesDir());
        File source = new File(dir, "src.bin");
        try (FileOutputStream out = new FileOutputStream(source)) {
            out.write(new byte[3000]);
        }
        List<Long> done = new ArrayList<>();
        // For 3000 bytes the callback fires exactly once, with 3000 of 3000.
        assertTrue(AppUtils.copyWithProgress(new FileEntry(source.getPath()), new FileEntry(new File(dir, "copy.bin").getPath()),
                (bytes, total) -> {
                    done.add(bytes);
                    assertEquals(3000, total);
                }));
        assertEquals(Arrays.asList(3000L), done);
        assertEquals(3000, new File(dir, "copy.bin").length());

        done.clear();
        // A target inside a folder that does not exist makes the copy return false before any
        // progress is reported.
        assertFalse(AppUtils.copyWithProgress(new FileEntry(source.getPath()), new FileEntry(new File(dir, "no/such/dir/x.bin").getPath()),
                (bytes, total) -> done.add(bytes)));
        assertTrue(done.isEmpty());
    }

    @Test
    public void entriesAlreadyListedByPathAreNotAddedTwice() throws Exception {
        File dir = new File(AppUtils.getLocalFilesDir());
        FileEntry a = new FileEntry(new File(dir, "a").getPath());
        FileEntry b = new FileEntry(new File(dir, "b").getPath());
        ArrayList<FileEntry> target = new ArrayList<>(Arrays.asList(a));
        // Entries are matched by path, not identity. The copy of a and the second b are skipped,
        // and the first b object itself is appended.
        AppUtils.addMissingEntries(target, new ArrayList<>(Arrays.asList(new FileEntry(a.path), b, new FileEntry(b.path))));
        assertEquals(Arrays.asList(a, b), target);
        assertTrue(target.get(1) == b);
    }

    @Test
    public void launchesAreCountedAtMostOnceInTwelveHours() {
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class, launch).setup();
        // setup() resumes the activity, which counts one open and stores LastOpenTime.
        assertEquals(1, AppUtils.getLongPref("OpenCnt"));
        main.pause().resume();
        assertEquals(1, AppUtils.getLongPref("OpenCnt"));
        // Moving the stored time back by 43200 (twelve hours in seconds) lets the next resume
        // count again.
        AppUtils.putLongPref("LastOpenTime", AppUtils.getLongPref("LastOpenTime") - 43200);
        main.pause().resume();
        assertEquals(2, AppUtils.getLongPref("OpenCnt"));
    }
}
