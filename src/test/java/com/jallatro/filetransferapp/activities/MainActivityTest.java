/*
 * Robolectric tests of the main screen started with the launcher's intent. They cover the wiring
 * of its shared controller and views, the buttons that open the receive, upload and gallery
 * screens, the menu entries, the dark theme, the file browser's action dialogs and zipping, and
 * the notification explainer that shows only once. The helpers tap a view, idle the main looper so
 * the dialog appears, and walk the latest dialog's view tree depth first. That walk either
 * collects the shown texts or clicks the text that matches. Checks that wait on file work poll
 * with TestDevice.waitFor rather than idling once.
 */
package com.jallatro.filetransferapp.activities;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static com.jallatro.filetransferapp.TestDevice.waitFor;

import android.Manifest;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.browser.FileBrowserController;
import app.files.ui.FileActionClickListener;
import app.gallery.GalleryController;
import app.util.AppUtils;
import base.NavBarController;

import com.google.android.gms.internal.ads.f2_2;
import com.google.android.gms.internal.ads.uF;
import com.jallatro.filetransferapp.App;
import com.jallatro.filetransferapp.R;
import com.jallatro.filetransferapp.TestDevice;
import com.jallatro.filetransferapp.device_to_device.receive.RecvActivity;
import com.jallatro.filetransferapp.server.ServerUI.ServerActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    /**
     * Uses the package manager's launch intent so the activity receives what the launcher would
     * send; setup runs create, start and resume.
     */
    private static ActivityController<MainActivity> launch(App app) {
        return Robolectric.buildActivity(MainActivity.class, app.getPackageManager().getLaunchIntentForPackage(app.getPackageName())).setup();
    }

    // The texts of the dialog a tap on the view opened.
    private static List<String> tap(View view) {
        // Idling after the click lets the dialog be shown before getLatestDialog is read; the
        // result is whatever dialog came last, not necessarily one this tap opened.
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        List<String> texts = new ArrayList<>();
        // A null click never equals a text, so this walk only collects.
        texts(ShadowDialog.getLatestDialog().getWindow().getDecorView(), texts, null);
        return texts;
    }

    // Collects the visible texts, or taps the one that reads click.
    private static void texts(View view, List<String> out, String click) {
        // Only shown text views count, so hidden entries stay out of the expected lists, and order
        // follows depth-first child order.
        if (view instanceof TextView && view.isShown()) {
            String text = ((TextView) view).getText().toString();
            out.add(text);
            // performClick returns false for a view without a click listener, so the loop climbs
            // to the nearest ancestor whose performClick returns true; collection goes on after
            // the click.
            while (text.equals(click) && !view.performClick()) {
                view = (View) view.getParent();
            }
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                texts(((ViewGroup) view).getChildAt(i), out, click);
            }
        }
    }

    /**
     * Clicks the entry in the latest dialog that reads item, then idles so whatever the click
     * posted has run.
     */
    private static void choose(String item) {
        texts(ShadowDialog.getLatestDialog().getWindow().getDecorView(), new ArrayList<>(), item);
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void launcherIntentBuildsTheMainScreen() throws Exception {
        App app = TestDevice.prepare();
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        MainActivity activity = Robolectric.buildActivity(MainActivity.class, launch).setup().get();

        // One controller shared by the sections, the row of buttons and the bottom bar.
        f2_2 sections = (f2_2) activity.controller.sections;
        assertTrue(sections.c instanceof GalleryController);
        assertTrue(sections.d instanceof FileBrowserController);
        assertSame(activity.controller, sections.i);
        uF views = (uF) activity.controller.views;
        FileActionClickListener row = (FileActionClickListener) views.s;
        NavBarController navBar = (NavBarController) views.t;
        assertSame(activity.controller, row.controller);
        assertSame(activity.controller, navBar.controller);
        // The row's groups and the bar's buttons must be the very view objects found in the
        // activity's layout.
        assertSame(activity.findViewById(R.id.filesLayout), row.filesGroup);
        assertSame(activity.findViewById(R.id.groupMoreActions), row.moreActionsGroup);
        assertSame(activity.findViewById(R.id.wifiBtn), navBar.wifiButton);
        assertSame(activity.findViewById(R.id.sendBtn), navBar.sendButton);
        // Both groups need listeners, because the dialog tests below reach them only through
        // performClick.
        assertTrue(row.filesGroup.hasOnClickListeners());
        assertTrue(row.moreActionsGroup.hasOnClickListeners());
        assertEquals(View.GONE, activity.findViewById(R.id.headerHelp).getVisibility());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.bottomNavLayout).getVisibility());

        // The action button receives from another phone, Computer opens the upload screen, and
        // Send with nothing chosen opens the photos to choose from.
        Button action = activity.findViewById(R.id.createLanNetworkButton);
        assertEquals("Receive files", action.getText().toString());
        action.performClick();
        // getNextStartedActivity consumes the intent, so each check sees only what its own click
        // started.
        assertEquals(RecvActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        Button wifi = activity.findViewById(R.id.wifiBtn);
        assertEquals("Computer", wifi.getText().toString());
        wifi.performClick();
        Intent upload = shadowOf(activity).getNextStartedActivity();
        assertEquals(ServerActivity.class.getName(), upload.getComponent().getClassName());
        // The default false means the assert fails if the justToUpload extra is missing.
        assertTrue(upload.getBooleanExtra("justToUpload", false));
        Button send = activity.findViewById(R.id.sendBtn);
        assertEquals("Send", send.getText().toString());
        send.performClick();
        // With nothing chosen, Send switches panels rather than starting an activity: the gallery
        // is shown and home is hidden.
        assertEquals(View.VISIBLE, activity.findViewById(R.id.gallery_panel).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.home_panel).getVisibility());
    }

    @Test
    public void theMenuButtonShowsOnHomeAndInTheGalleryAndTheDarkThemeShows() throws Exception {
        ActivityController<MainActivity> controller = launch(TestDevice.prepare());
        MainActivity activity = controller.get();
        View menu = activity.findViewById(R.id.browser_menu);
        assertTrue(menu.isShown());
        // The expected order is the depth-first order of the shown texts in the menu dialog.
        assertEquals(Arrays.asList("Settings", "Rate the app", "About", "Remove ads"), tap(menu));
        choose("About");
        assertEquals(AboutActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        // With the photos open, the same menu gains one entry at its head.
        activity.findViewById(R.id.home_photos).performClick();
        assertTrue(menu.isShown());
        assertEquals(Arrays.asList("Add photos and videos", "Settings", "Rate the app", "About", "Remove ads"), tap(menu));
        // Dismissed so that a stale menu stays out of the dialog checks that follow.
        ShadowDialog.getLatestDialog().dismiss();

        // Back from the settings in dark mode: the window's dark colour shows, and the labels are light.
        AppUtils.putBooleanPref("isDarkMode", true);
        // Pausing and resuming makes the screen read the dark-mode pref again, as it would on
        // return from the settings.
        controller.pause().resume();
        // 0xFF0F0F0F is an opaque, near-black colour on the window; the panels and their container
        // below must have no background of their own so that it shows.
        assertEquals(0xFF0F0F0F, ((ColorDrawable) activity.getWindow().getDecorView().getBackground()).getColor());
        for (int id : new int[]{R.id.gallery_panel, R.id.browser_panel, R.id.home_panel}) {
            assertNull(activity.findViewById(id).getBackground());
        }
        assertNull(((View) activity.findViewById(R.id.home_panel).getParent().getParent()).getBackground());
        assertEquals(0xFFFFFFFF, ((TextView) activity.findViewById(R.id.gallery_title)).getCurrentTextColor());
        // Child 1 of the home_photos item is checked as its label.
        assertEquals(0xFFFFFFFF, ((TextView) ((ViewGroup) activity.findViewById(R.id.home_photos)).getChildAt(1)).getCurrentTextColor());
    }

    @Test
    public void theBrowsersItemsAreLabelledByWhatTheyDo() throws Exception {
        App app = TestDevice.prepare();
        File folder = new File(AppUtils.getLocalFilesDir());
        folder.mkdirs();
        try (FileOutputStream out = new FileOutputStream(new File(folder, "a.txt"))) {
            // The 100 zero bytes give the file some content to zip.
            out.write(new byte[100]);
        }
        // The offer to move the app's files to shared storage was answered before.
        AppUtils.putBooleanPref("suggestedMovingToPubDir", true);
        MainActivity activity = launch(app).get();
        RecyclerView list = activity.findViewById(R.id.file_list);
        activity.findViewById(R.id.home_all_files).performClick();
        // The list fills asynchronously, so waitFor polls until a single row is shown.
        waitFor(() -> list.getChildCount() == 1);
        // After clicking the first row, the next wait requires the list to settle on a single row
        // titled a.txt.
        list.getChildAt(0).performClick();
        waitFor(() -> list.getChildCount() == 1 && ((TextView) list.getChildAt(0).findViewById(R.id.track_title)).getText().toString().equals("a.txt"));

        // With nothing selected, the delete group only shows a warning with an OK button.
        assertEquals(Arrays.asList("Select the files to delete first.", "OK"), tap(activity.findViewById(R.id.filesLayout)));
        ShadowDialog.getLatestDialog().dismiss();
        assertEquals(Arrays.asList("New folder", "Sort and refresh"), tap(activity.findViewById(R.id.groupMoreActions)));
        ShadowDialog.getLatestDialog().dismiss();
        // A long click selects the file, and the more-actions dialog then lists the actions for a
        // selection.
        list.getChildAt(0).performLongClick();
        assertEquals(Arrays.asList("Move to shared storage", "Share", "Copy to...", "Move to...", "Zip"), tap(activity.findViewById(R.id.groupMoreActions)));
        choose("Zip");
        // Zipping is awaited by polling until a.zip appears next to a.txt.
        waitFor(() -> new File(folder, "a.zip").exists());
    }

    @Test
    public void gotItAsksForNotificationsAndTheAnswerIsNotExplainedAgain() throws Exception {
        ActivityController<MainActivity> controller = launch(TestDevice.prepare());
        MainActivity activity = controller.get();
        // Moves the main looper's clock ahead by 600 ms so that a delayed start of the explainer
        // has run.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        ShadowActivity.IntentForResult explain = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(ExplainerActivity.class.getName(), explain.intent.getComponent().getClassName());
        // 10000 is the request code under which the result must come back.
        assertEquals(10000, explain.requestCode);
        ExplainerActivity screen = Robolectric.buildActivity(ExplainerActivity.class, explain.intent).setup().get();
        screen.primaryButton.performClick();
        // Feeds the explainer's result to the main screen by hand, because the two activities are
        // built separately.
        shadowOf(activity).receiveResult(explain.intent, shadowOf(screen).getResultCode(), shadowOf(screen).getResultIntent());
        // Pressing the explainer's button leads to a request for POST_NOTIFICATIONS alone.
        assertArrayEquals(new String[]{Manifest.permission.POST_NOTIFICATIONS}, shadowOf(activity).getLastRequestedPermission().requestedPermissions);
        // Drains any pending started-for-result intent so that the final null check looks only at
        // what the second resume starts.
        shadowOf(activity).getNextStartedActivityForResult();

        controller.pause().resume();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        // Once answered, a resume followed by the same 600 ms wait starts no explainer.
        assertNull(shadowOf(activity).getNextStartedActivityForResult());
    }
}
