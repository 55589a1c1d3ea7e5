/*
 * Exercises zipping and unzipping end to end on Robolectric's shared storage, the way the file
 * browser and the gallery start them. Setup grants all-files access, writes Work/Docs with a.txt
 * and sub/b.txt, and launches MainActivity. Tests start zips from a row's menu or the gallery, or
 * run UnzipTask on a thread of their own, then wait for dialogs and read the files back with
 * java.util.zip. Every wait idles the main looper while polling, so work posted to it runs. One
 * test drives zip.ZipManager directly, making a run's id stale from inside its own progress
 * listener.
 */
package app.archive2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AppOpsManager;
import android.app.Dialog;
import android.content.Context;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.os.Process;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.archive.ZipTask;
import app.browser.FileBrowserController;
import app.core2.CompositeTask;
import app.dialog.DialogPresenter;
import app.files.model.FileEntry;
import app.files.source.MediaFile2;
import app.gallery.GalleryController;
import app.gallery.ShareAssetsHandler;
import app.util.AppUtils;
import callbacks.TransferCallback;
import state.SavedState;
import zip.ZipEvent;
import zip.ZipJob;
import zip.ZipListener;
import zip.ZipPlan;

import com.google.android.gms.internal.ads.f2_2;
import com.jallatro.filetransferapp.App;
import com.jallatro.filetransferapp.R;
import com.jallatro.filetransferapp.TestDevice;
import com.jallatro.filetransferapp.activities.MainActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.ref.WeakReference;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.Callable;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;
import java.util.zip.ZipOutputStream;

/**
 * Zip and unzip as the file browser starts them: a row's menu, the processing dialog, the result
 * dialog, and the files on shared storage.
 */
@RunWith(RobolectricTestRunner.class)
public class ZipManagerTest {

    private MainActivity activity;
    private FileBrowserController browser;
    private File work;

    @Before
    public void setUp() throws Exception {
        App app = TestDevice.prepare();
        // The user granted all-files access, as on a phone.
        shadowOf((AppOpsManager) app.getSystemService(Context.APP_OPS_SERVICE)).setMode(
                AppOpsManager.OPSTR_MANAGE_EXTERNAL_STORAGE, Process.myUid(), app.getPackageName(), AppOpsManager.MODE_ALLOWED);
        work = new File(Environment.getExternalStorageDirectory(), "Work");
        write(new File(work, "Docs/a.txt"), "alpha");
        write(new File(work, "Docs/sub/b.txt"), "beta beta");
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        browser = (FileBrowserController) ((f2_2) activity.controller.sections).d;
    }

    @Test
    public void zipFolderFromRowMenuThenUnzipIt() throws Exception {
        // Opens the Work folder in the browser so its rows, Docs among them, can be found by
        // title.
        browser.navigator.forwardItem(new FileEntry(work.getPath()));
        clickRowMenu("Docs", activity.getString(R.string.zip));
        File zip = new File(work, "Docs.zip");
        // The result dialog's text is the zip_created string with its (filename) placeholder
        // replaced, here by Docs.zip.
        Dialog result = waitForDialogShowing(activity.getString(R.string.zip_created).replace("(filename)", "Docs.zip"));

        // Reads every entry into a name-to-text map; the names keep the chosen folder as their
        // first part, so Docs/sub/b.txt holds the nested file.
        Map<String, String> entries = new HashMap<>();
        try (ZipFile zf = new ZipFile(zip)) {
            for (ZipEntry e : Collections.list(zf.entries())) {
                entries.put(e.getName(), new String(zf.getInputStream(e).readAllBytes(), StandardCharsets.UTF_8));
            }
        }
        assertEquals(2, entries.size());
        assertEquals("alpha", entries.get("Docs/a.txt"));
        assertEquals("beta beta", entries.get("Docs/sub/b.txt"));
        // The processing dialog showed the zip's progress bar, run to the end.
        CompositeTask group = (CompositeTask) DialogPresenter.INSTANCE.dialogHolder.c;
        assertEquals(View.VISIBLE, ((View) group.holder).getVisibility());
        assertEquals(100, ((ProgressBar) group.helper).getProgress());

        // OK on the result opens the archive's folder, where its row offers Unzip.
        findView(result.getWindow().getDecorView(), activity.getString(R.string.ok)).performClick();
        clickRowMenu("Docs.zip", activity.getString(R.string.unzip));
        // "Docs" is taken by the source folder, so the archive unpacks into "Docs(1)".
        File out = new File(work, "Docs(1)");
        // Waits both for the last file and for the unzip session to end, so the reads below see
        // finished files.
        waitFor(() -> new File(out, "Docs/sub/b.txt").exists() && !ZipManager.instance.session.started);
        assertEquals("alpha", read(new File(out, "Docs/a.txt")));
        assertEquals("beta beta", read(new File(out, "Docs/sub/b.txt")));
    }

    @Test
    public void zipOfAnEmptyFolderReportsFailureAndLeavesNoArchive() throws Exception {
        new File(work, "Empty").mkdirs();
        browser.navigator.forwardItem(new FileEntry(work.getPath()));
        clickRowMenu("Empty", activity.getString(R.string.zip));
        // The folder exists but holds no files; the test requires the error dialog and no
        // Empty.zip left behind.
        waitForDialogShowing("Unknown Error");
        assertFalse(new File(work, "Empty.zip").exists());
    }

    @Test
    public void zipPickedPhotosFromGallery() throws Exception {
        File pictures = new File(Environment.getExternalStorageDirectory(), "Pictures");
        ArrayList<MediaFile2> photos = new ArrayList<>();
        for (String name : new String[]{"p1.jpg", "p2.jpg"}) {
            File photo = new File(pictures, name);
            write(photo, "jpeg " + name);
            // Each photo is written before its entry is built, so photo.length() gives its real
            // size; the ids run 1 and 2 from the list's size.
            photos.add(new MediaFile2(photos.size() + 1, Uri.fromFile(photo), name, false, photo.length(), "Pictures"));
        }
        GalleryController gallery = (GalleryController) ((f2_2) activity.controller.sections).c;
        new ShareAssetsHandler(gallery, photos, 1).onAction();
        // Several files go into the default archive name, in the app's Archives folder.
        File zip = new File(Environment.getExternalStorageDirectory(), "Documents/File Transfer App/Archives/"
                + activity.getString(R.string.archive_default_name) + ".zip");
        waitForDialogShowing(activity.getString(R.string.zip_created).replace("(filename)", zip.getName()));
        try (ZipFile zf = new ZipFile(zip)) {
            assertEquals(2, zf.size());
            // Picked files sit at the archive's top level under their own names, so p2.jpg is
            // looked up without a folder.
            assertEquals("jpeg p2.jpg", new String(zf.getInputStream(zf.getEntry("p2.jpg")).readAllBytes(), StandardCharsets.UTF_8));
        }
    }

    @Test
    public void unzipKeepsEntriesInsideItsFolder() throws Exception {
        // Writes an archive by hand whose second and third entry names climb out of the extraction
        // folder with "..".
        File archive = new File(work, "ev.zip");
        try (ZipOutputStream zos = new ZipOutputStream(new FileOutputStream(archive))) {
            for (String name : new String[]{"ok.txt", "../ev.txt", "../ev2/x.txt"}) {
                zos.putNextEntry(new ZipEntry(name));
                zos.write(name.getBytes(StandardCharsets.UTF_8));
                zos.closeEntry();
            }
        }
        FileEntry entry = new FileEntry(archive.getPath());
        // UnzipTask runs on a plain thread so the test can wait for it to end; both callbacks do
        // nothing, so only the files on disk are checked.
        Thread run = new Thread(new UnzipTask(ZipManager.instance, activity, entry,
                AppUtils.normalizePath(entry.getStoragePath(), true), e -> { }, ok -> { }));
        run.start();
        waitFor(() -> !run.isAlive());
        // Only ok.txt lands, inside ev, the folder named after ev.zip; neither climbing entry may
        // appear beside the archive in Work.
        assertEquals("ok.txt", read(new File(work, "ev/ok.txt")));
        assertFalse(new File(work, "ev.txt").exists());
        assertFalse(new File(work, "ev2").exists());
    }

    @Test
    public void unzipOfBrokenArchiveReportsFailure() throws Exception {
        // The file has a .zip name but plain text content; the test expects the unzip_failed
        // dialog and no bad folder.
        write(new File(work, "bad.zip"), "not a zip");
        FileEntry entry = new FileEntry(new File(work, "bad.zip").getPath());
        Thread run = new Thread(new UnzipTask(ZipManager.instance, activity, entry,
                AppUtils.normalizePath(entry.getStoragePath(), true), e -> { }, ok -> { }));
        run.start();
        waitForDialogShowing(activity.getString(R.string.unzip_failed));
        assertFalse(new File(work, "bad").exists());
    }

    @Test
    public void supersededZipRunStopsAndLeavesNoArchive() throws Exception {
        zip.ZipManager events = zip.ZipManager.instance;
        // nextId makes this run's id the current one; the plan walks the chosen Docs folder into
        // its two files and, having a folder, needs an archive.
        ZipTask task = new ZipTask(events.nextId(), new ZipPlan(new SavedState("", Arrays.asList(new FileEntry(new File(work, "Docs").getPath())))));
        // Another run takes over as soon as this one reports progress.
        ZipListener takeOver = new ZipListener() {
            @Override
            public void onProgressInfo(ZipEvent event) {
                // On an event of type 3, nextId moves currentId past the task's id, so the run is
                // superseded from inside its own progress report.
                if (event.type == 3) {
                    events.nextId();
                }
            }

            @Override
            public void onFinished(TransferCallback result) {
            }
        };
        // Set directly so zip.ZipManager.post hands this run's progress to takeOver; the weak
        // reference holds only while the test keeps the local variable.
        events.owner = new WeakReference<>(takeOver);
        File target = new File(work, "Docs.zip");
        ZipJob job = task.createArchive(target.getPath(), false, false);
        assertTrue(job.failed);
        assertNull(job.file);
        assertFalse(target.exists());
    }

    private View findRow(String title) {
        RecyclerView list = activity.findViewById(R.id.file_list);
        // Rows are read as laid-out children, so the list is given an exact size and laid out on
        // each call; the tall height leaves room for every row of these small folders.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 4000);
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView t = list.getChildAt(i).findViewById(R.id.track_title);
            if (t != null && t.getText().toString().equals(title)) {
                return list.getChildAt(i);
            }
        }
        // Returning null lets the wait in clickRowMenu keep polling until the row appears.
        return null;
    }

    // Opens the row's menu and picks the option with that label.
    private void clickRowMenu(String title, String option) throws Exception {
        // The row may only appear after the listing has run, so the click waits for it first; each
        // click is followed by idling so the menu dialog and the chosen action run.
        waitFor(() -> findRow(title) != null);
        findRow(title).findViewById(R.id.menu_container).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        findView(ShadowDialog.getLatestDialog().getWindow().getDecorView(), option).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    // The clickable view holding a text, or the text view itself.
    private static View findView(View view, String text) {
        if (view instanceof TextView && ((TextView) view).getText().toString().equals(text)) {
            return view;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                View found = findView(group.getChildAt(i), text);
                if (found != null) {
                    // Only one level is promoted: a matched child with no click listener under a
                    // parent that has one is swapped for the parent, so clicking the label of a
                    // clickable row clicks the row. A text view nested deeper under the clickable
                    // view is returned as it is.
                    return found == group.getChildAt(i) && !found.hasOnClickListeners() && view.hasOnClickListeners() ? view : found;
                }
            }
        }
        return null;
    }

    private static Dialog waitForDialogShowing(String text) throws Exception {
        // Looking for the text in the latest dialog means an earlier dialog still showing cannot
        // end the wait.
        waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && findView(ShadowDialog.getLatestDialog().getWindow().getDecorView(), text) != null);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertNotNull(dialog);
        return dialog;
    }

    private static void waitFor(Callable<Boolean> condition) throws Exception {
        // Polls for up to 20 seconds, idling the main looper between 10 ms sleeps so work posted
        // to it runs; running past the deadline fails with "timed out".
        long end = System.currentTimeMillis() + 20000;
        while (!condition.call()) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        // A last idle runs whatever was posted after the final check.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void write(File file, String text) throws Exception {
        // Parent folders are made first, so Docs/sub/b.txt can be written into a fresh tree.
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(text.getBytes(StandardCharsets.UTF_8));
        }
    }

    private static String read(File file) throws Exception {
        // Decodes as UTF-8 to match how write encoded the text.
        return new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8);
    }
}
