/*
 * Opens the about screen and checks its title line. It then taps the button that starts the
 * attributions screen and builds that screen from the started intent. The attributions screen must
 * show the attributions.txt asset text exactly and finish when its root view is tapped.
 */
package com.jallatro.filetransferapp.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import com.jallatro.filetransferapp.App;
import com.jallatro.filetransferapp.R;
import com.jallatro.filetransferapp.TestDevice;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AboutActivityTest {

    @Test
    public void aboutOpensAttributionsWhichShowTheAssetText() throws Exception {
        App app = TestDevice.prepare();
        AboutActivity about = Robolectric.buildActivity(AboutActivity.class, new Intent(app, AboutActivity.class)).setup().get();
        // The app's version, as the build's manifest gives it.
        assertEquals("File Transfer App 1.0", ((TextView) about.findViewById(R.id.titleText)).getText().toString());
        about.findViewById(R.id.aboutCancelButton).performClick();
        // Under Robolectric the started intent is only recorded, so the next screen is built by
        // hand from it.
        Intent next = shadowOf(about).getNextStartedActivity();
        assertEquals(AttributionsActivity.class.getName(), next.getComponent().getClassName());

        AttributionsActivity attributions = Robolectric.buildActivity(AttributionsActivity.class, next).setup().get();
        String text = ((TextView) attributions.findViewById(R.id.attributonsText)).getText().toString();
        assertTrue(text.length() > 0);
        // The asset is decoded as UTF-8 and must match the shown text exactly, not merely be
        // non-empty.
        assertEquals(new String(readAsset(app), "UTF-8"), text);
        attributions.findViewById(R.id.root_view).performClick();
        assertTrue(attributions.isFinishing());
    }

    private static byte[] readAsset(App app) throws Exception {
        try (java.io.InputStream in = app.getAssets().open("attributions.txt")) {
            return in.readAllBytes();
        }
    }
}
