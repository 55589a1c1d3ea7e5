package com.jallatro.filetransferapp.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.Button;

import app.browser.FileBrowserController;
import app.files.ui.FileActionClickListener;
import app.gallery.GalleryController;
import base.NavBarController;

import com.google.android.gms.internal.ads.f2_2;
import com.google.android.gms.internal.ads.uF;
import com.jallatro.filetransferapp.App;
import com.jallatro.filetransferapp.R;
import com.jallatro.filetransferapp.TestDevice;
import com.jallatro.filetransferapp.device_to_device.receive.RecvActivity;
import com.jallatro.filetransferapp.server.ServerUI.ServerActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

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
        assertSame(activity.findViewById(R.id.filesLayout), row.filesGroup);
        assertSame(activity.findViewById(R.id.groupMoreActions), row.moreActionsGroup);
        assertSame(activity.findViewById(R.id.wifiBtn), navBar.wifiButton);
        assertSame(activity.findViewById(R.id.sendBtn), navBar.sendButton);
        assertTrue(row.filesGroup.hasOnClickListeners());
        assertTrue(row.moreActionsGroup.hasOnClickListeners());
        assertEquals(View.GONE, activity.findViewById(R.id.headerHelp).getVisibility());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.bottomNavLayout).getVisibility());

        // The action button receives from another phone, Computer opens the upload screen, and
        // Send with nothing chosen opens the photos to choose from.
        Button action = activity.findViewById(R.id.createLanNetworkButton);
        assertEquals("Receive files", action.getText().toString());
        action.performClick();
        assertEquals(RecvActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        Button wifi = activity.findViewById(R.id.wifiBtn);
        assertEquals("Computer", wifi.getText().toString());
        wifi.performClick();
        Intent upload = shadowOf(activity).getNextStartedActivity();
        assertEquals(ServerActivity.class.getName(), upload.getComponent().getClassName());
        assertTrue(upload.getBooleanExtra("justToUpload", false));
        Button send = activity.findViewById(R.id.sendBtn);
        assertEquals("Send", send.getText().toString());
        send.performClick();
        assertEquals(View.VISIBLE, activity.findViewById(R.id.gallery_panel).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.home_panel).getVisibility());
    }
}
