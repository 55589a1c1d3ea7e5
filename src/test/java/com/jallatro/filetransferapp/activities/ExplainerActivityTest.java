/*
 * Starts ExplainerActivity with title and msg extras. It checks that the views show them, that the
 * primary button reads the understood string and that the image area is gone. The primary button
 * finishes with RESULT_OK and an "ok" extra of true, while the secondary button finishes with
 * RESULT_CANCELED.
 */
package com.jallatro.filetransferapp.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.jallatro.filetransferapp.App;
import com.jallatro.filetransferapp.R;
import com.jallatro.filetransferapp.TestDevice;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ExplainerActivityTest {

    // Started as the notification-permission rationale starts it (TaskRunnable kind 7).
    private static ExplainerActivity start(App app) {
        // Only the title and msg extras are given; no other extra is set.
        Intent intent = new Intent(app, ExplainerActivity.class)
                .putExtra("title", "Notifications")
                .putExtra("msg", "Allow them to see the player");
        return Robolectric.buildActivity(ExplainerActivity.class, intent).setup().get();
    }

    @Test
    public void showsTheMessageAndConfirmsWithOk() throws Exception {
        App app = TestDevice.prepare();
        ExplainerActivity screen = start(app);
        assertEquals("Notifications", screen.titleView.getText().toString());
        assertEquals("Allow them to see the player", screen.messageView.getText().toString());
        assertEquals(app.getString(R.string.understood), screen.primaryButton.getText().toString());
        assertEquals(View.GONE, screen.imageContainer.getVisibility());
        screen.primaryButton.performClick();
        assertTrue(screen.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(screen).getResultCode());
        // The extra must be present and true, because false is the value returned when it is
        // absent.
        assertTrue(shadowOf(screen).getResultIntent().getBooleanExtra("ok", false));
    }

    @Test
    public void secondButtonClosesWithoutResult() throws Exception {
        ExplainerActivity screen = start(TestDevice.prepare());
        screen.secondaryButton.performClick();
        assertTrue(screen.isFinishing());
        // RESULT_CANCELED is what an activity reports when it finishes without setting a result.
        assertEquals(Activity.RESULT_CANCELED, shadowOf(screen).getResultCode());
    }
}
