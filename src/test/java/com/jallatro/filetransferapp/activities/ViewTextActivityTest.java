/*
 * Tests the text viewer. It loads the file given as the item extra, shows the file's name in the
 * header and its text in the body, and from its menu opens a charset picker whose result makes it
 * reread the file. The helpers poll a text view for an expected text, find the first view in the
 * tree that shows a text, and click the nearest ancestor that has a click listener. The picker's
 * result is carried back by hand with receiveResult, because the two activities are built
 * separately.
 */
package com.jallatro.filetransferapp.activities;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.jallatro.filetransferapp.App;
import com.jallatro.filetransferapp.R;
import com.jallatro.filetransferapp.TestDevice;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import app.files.model.FileEntry;

@RunWith(RobolectricTestRunner.class)
public class ViewTextActivityTest {

    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    private static void waitForText(TextView view, String text) throws InterruptedException {
        // Polls at most 500 times with 20 ms sleeps, about 10 seconds, idling the main looper each
        // round so the asynchronous read can post its text; the assert then reports the last text
        // seen.
        for (int i = 0; i < 500 && !text.equals(view.getText().toString()); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals(text, view.getText().toString());
    }

    // The first view in the tree whose text is text.
    private static View find(View view, String text) {
        // Depth-first, so the first match in child order wins; null means no view in the tree has
        // that text.
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    private static void clickUp(View view) {
        // A label without a listener passes the click to its nearest ancestor that has one.
        while (!view.hasOnClickListeners()) {
            view = (View) view.getParent();
        }
        view.performClick();
    }

    @Test
    public void showsTheFileAndRereadsItInThePickedEncoding() throws Exception {
        App app = TestDevice.prepare();
        File file = tmp.newFile("note.txt");
        // In UTF-8 the é takes two bytes, which a single-byte charset reads as two characters.
        Files.write(file.toPath(), "caf\u00e9".getBytes(StandardCharsets.UTF_8));
        ActivityController<ViewTextActivity> controller = Robolectric.buildActivity(ViewTextActivity.class,
                new Intent(app, ViewTextActivity.class).putExtra("item", new FileEntry(file.getPath()))).setup();
        ViewTextActivity viewer = controller.get();
        assertEquals("note.txt", ((TextView) viewer.findViewById(R.id.header_title)).getText().toString());
        waitForText(viewer.textView, "caf\u00e9");

        // Menu, then "text encoding", opens the picker with the four charsets.
        viewer.findViewById(R.id.right_btn).performClick();
        Dialog menu = ShadowDialog.getLatestDialog();
        // The entry is matched through the same string resource the menu displays, so the test
        // does not depend on the wording.
        clickUp(find(menu.getWindow().getDecorView(), app.getString(R.string.text_encoding)));
        ShadowActivity.IntentForResult request = shadowOf(viewer).getNextStartedActivityForResult();
        // 100500 is the request code under which the chosen charset must return.
        assertEquals(100500, request.requestCode);
        SelectItemActivity picker = Robolectric.buildActivity(SelectItemActivity.class, request.intent).setup().get();
        // The picker is measured and laid out by hand so that its RecyclerView creates rows to
        // count and click.
        picker.recyclerView.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        picker.recyclerView.layout(0, 0, 1080, 4000);
        assertEquals(4, picker.recyclerView.getChildCount());
        // The first row carries the check mark as the charset in use.
        assertEquals(View.VISIBLE, picker.recyclerView.getChildAt(0).findViewById(R.id.check_icon).getVisibility());
        clickUp(find(picker.recyclerView, "LATIN-1"));

        // The pick travels back as the result of the picker.
        shadowOf(viewer).receiveResult(request.intent, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
        // The expected text is the UTF-8 bytes decoded as ISO-8859-1, which can only appear if the
        // file was read again with LATIN-1.
        waitForText(viewer.textView, new String("caf\u00e9".getBytes(StandardCharsets.UTF_8), StandardCharsets.ISO_8859_1));
    }
}
