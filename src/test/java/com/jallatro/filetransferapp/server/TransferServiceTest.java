/*
 * Checks the whole path of an upload notification under Robolectric. A task started through
 * TransferTasks makes the app start TransferService. The service posts a notification whose status
 * text follows the task, and a later stop command ends foreground mode and stops the service. The
 * test stores a free port, opens the server screen, then drives each step, idling the main looper
 * wherever queued work must run before an assertion. The finally block tears down the screen and
 * calls TransferServer.INSTANCE.stop(false) even when an assertion fails.
 */
package com.jallatro.filetransferapp.server;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.widget.FrameLayout;
import android.widget.TextView;

import app.transfer.session.TransferOptions;
import app.transfer.session.TransferServer;
import app.transfer.session.TransferTasks;

import com.jallatro.filetransferapp.App;
import com.jallatro.filetransferapp.R;
import com.jallatro.filetransferapp.TestDevice;
import com.jallatro.filetransferapp.server.ServerUI.ServerActivity;

import java.net.ServerSocket;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;

@RunWith(RobolectricTestRunner.class)
public class TransferServiceTest {

    /**
     * Notifications carry only a RemoteViews description, so the status text is read by inflating
     * that description into a throwaway FrameLayout and finding the status TextView in it.
     */
    private static String status(Context context, Notification notification) {
        return ((TextView) notification.contentView.apply(context, new FrameLayout(context))
                .findViewById(R.id.tv_notification_status)).getText().toString();
    }

    @Test
    public void uploadNotificationFollowsTheTaskAndStopsOnRequest() throws Exception {
        App app = TestDevice.prepare();
        // Port 0 makes the OS pick a free port, and the socket closes before the server screen
        // starts, so the server can bind the port saved under "port"; commit() writes
        // synchronously, so the value is stored before setup() runs.
        try (ServerSocket probe = new ServerSocket(0)) {
            PreferenceManager.getDefaultSharedPreferences(app).edit().putInt("port", probe.getLocalPort()).commit();
        }
        ActivityController<ServerActivity> screen = Robolectric.buildActivity(ServerActivity.class).setup();
        try {
            // the task an upload starts from the server screen
            TransferOptions options = new TransferOptions(false);
            options.message = "Receiving 2 files";
            long id = TransferTasks.startTask(options);
            // Runs whatever startTask queued on the main looper; only after that does the shadow
            // application hold the service intent that getNextStartedService returns.
            shadowOf(Looper.getMainLooper()).idle();
            Intent started = shadowOf(app).getNextStartedService();
            assertEquals(TransferService.class.getName(), started.getComponent().getClassName());

            // Robolectric only records started services, so the service is built from the recorded
            // intent and gets create() and onStartCommand with flags 0 and start id 1.
            ServiceController<TransferService> controller = Robolectric.buildService(TransferService.class, started).create().startCommand(0, 1);
            shadowOf(Looper.getMainLooper()).idle();
            TransferService service = controller.get();
            // The id comes from the service's own notifier, so the test fetches the same
            // notification the service posted.
            int notificationId = service.transferNotifier.notificationId;
            NotificationManager manager = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
            Notification shown = shadowOf(manager).getNotification(notificationId);
            assertEquals("Receiving 2 files", status(app, shown));
            // Tapping the notification must open ServerActivity.
            assertEquals(ServerActivity.class.getName(),
                    shadowOf(shown.contentIntent).getSavedIntent().getComponent().getClassName());
            assertTrue(service.isForeground);

            // Finishing the task with true must, once the looper runs, replace the status text
            // with the transfer_complete string under the same notification id.
            TransferTasks.finishTask(true, id);
            shadowOf(Looper.getMainLooper()).idle();
            assertEquals(app.getString(R.string.transfer_complete), status(app, shadowOf(manager).getNotification(notificationId)));

            // Calls onStartCommand directly with start id 2; actionCode 2 with completely=true is
            // the command this test expects to leave foreground mode and call stopSelf.
            service.onStartCommand(new Intent(app, TransferService.class).putExtra("actionCode", 2).putExtra("completely", true), 0, 2);
            assertFalse(service.isForeground);
            assertTrue(shadowOf(service).isStoppedBySelf());
        } finally {
            screen.pause().stop().destroy();
            TransferServer.INSTANCE.stop(false);
        }
    }
}
