/*
 * Drives a device-to-device transfer screen built around the TransferServer singleton. It
 * registers itself with the server, asks the server to start on the Wi-Fi IP address, and shows a
 * card for this device plus a loader whose visibility follows the transfer state.
 * socketState.fileCount works as a version counter guarded by its own semaphore: onPause and
 * onDestroy bump it, and onResume compares it with sessionVersion to decide whether the loader
 * shows. When no Wi-Fi IP is found, checkIpAddress schedules a repeating retry task on retryTimer.
 * onDestroy undoes the server registration made in onCreate.
 */
package com.jallatro.filetransferapp.device_to_device.receive;

import app.tasks.TaskRunnable;

import app.provider.ProviderSlot;

import app.util.AppUtils;

import headers.HeaderController;

import app.net.ConnectivityUtils;

import executor.TaskExecutor;

import controllers.TransferController;

import app.transfer3.TransferState;
import app.transfer3.RecvDialogListener;
import app.transfer3.RecvMenuListener;
import app.transfer3.RecvSetupTask;
import app.transfer3.TimerAction;

import app.ui.actions.ActivityFinishAction;
import app.ui.actions.DeferredTask;

import app.devices.FileInfo;
import cards.TransferCard;
import cards.CardClickListener;

import android.content.Intent;
import android.os.Bundle;
import android.view.ViewGroup;
import android.widget.ImageView;

import app.platform.AppHelpers;
import app.server.ui.ValueProvider;
import app.transfer.session.TransferServer;
import app.ui2.DatabaseViewHelper;
import media.TaskRunner;

import com.jallatro.filetransferapp.R;
import com.jallatro.filetransferapp.server.TransferService;
import com.google.android.gms.internal.ads.uF;
import com.google.android.gms.internal.play_billing.C_2;

import base.BaseActivity;

import java.net.DatagramSocket;
import java.util.ArrayList;
import java.util.Timer;
import java.util.concurrent.Semaphore;

import connection.ConnectionState;

public class RecvActivity extends BaseActivity implements ValueProvider {
    public static final int DEFAULT_FLAG = 0;

    // Main root layout of Recv
    public ViewGroup rootLayout;
    public HeaderController header;
    public uF leftPanel;
    public uF rightPanel;

    public TransferController transferController;
    /**
     * Shared by onResume, onPause and onDestroy: its lock guards fileCount, and both onPause and
     * onDestroy release its timer and socket.
     */
    public final TransferState socketState;

    public final Timer retryTimer = new Timer();
    /**
     * Kept so checkIpAddress can cancel the previous retry before scheduling a new one, so at most
     * one task from that method is scheduled at a time.
     */
    private TimerAction retryTask;
    public boolean ipNotFound = false;
    public ConnectivityUtils connectivity;

    /**
     * Set to false in the constructor and in onDestroy; while it is true, checkIpAddress skips
     * posting RecvSetupTask.
     */
    public boolean scanScheduled;

    /**
     * Compared with socketState.fileCount in onResume; both start at 0, so the first resume counts
     * as current and shows the loader.
     */
    public int sessionVersion;

    // Acquired and released at the start of lifecycle callbacks
    public final Semaphore lock = new Semaphore(1);

    /**
     * Builds socketState with no timer, two fresh one-permit semaphores and fileCount 0; the lock
     * semaphore later guards fileCount.
     */
    public RecvActivity() {
        TransferState state = new TransferState();
        state.timer = null;
        state.lock = new Semaphore(1);
        state.fileNames = new Semaphore(1);
        state.fileCount = 0;
        socketState = state;
        scanScheduled = false;
        sessionVersion = 0;
    }

    /* ── Lifecycle ───────────────────────────────────────────────────────── */

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(2131492896);

        header = new HeaderController(this);

        rightPanel = new uF((ViewGroup) findViewById(R.id.right_btn), (ImageView) findViewById(R.id.right_btn_img));


        leftPanel = new uF((ViewGroup) findViewById(R.id.left_btn), (ImageView) findViewById(R.id.left_btn_img));
        leftPanel.g(new RecvMenuListener(this, 0));
        rightPanel.g(new RecvMenuListener(this, 1));

        header.setUp();
        leftPanel.d();
        rightPanel.d();


        rootLayout = (ViewGroup) findViewById(2131296402);

        TransferController controller = new TransferController();
        controller.started = false;
        controller.card = null;
        controller.activity = this;
        // Both containers come from the layout; the loader HeaderController targets this activity
        // and draws into the loader container.
        ViewGroup group = (ViewGroup) (controller.loaderContainer = (ViewGroup) findViewById(2131296391));
        controller.cardContainer = (ViewGroup) findViewById(2131296395);
        HeaderController loader = new HeaderController(20);
        new ArrayList<>();
        loader.data = new ArrayList<>();
        loader.target = this;
        loader.container = group;
        controller.loader = loader;
        transferController = controller;

        // No card exists yet at this point, which is why applyTheme checks transferController.card
        // for null.
        applyTheme();
        AppUtils.logEvent("NonWeb_Transfer_view");
        AppUtils.logEvent("TransferView");

        TransferServer server = TransferServer.INSTANCE;
        // The session is set and paused before awaitGate, and only after that is this activity
        // stored as the client, under the server state's own lock; onDestroy clears it the same
        // way.
        server.setSession(this);
        server.setPaused(true);
        server.awaitGate();
        ConnectionState ssState = server.state;
        Semaphore sLock = ssState.lock;
        sLock.acquireUninterruptibly();
        ssState.client = this;
        sLock.release();

        // Restores whether the IP was missing last time, so checkIpAddress can log the recovery
        // event even across restarts.
        ipNotFound = AppUtils.getBooleanPref("NonWeb_IpNotFound");
        connectivity = new ConnectivityUtils(this);

        Boolean neverShown = !AppUtils.getBooleanPref("NonWebRecvHintShown");
        RecvDialogListener callback = new RecvDialogListener(this, 1);
        // When the hint pref is not yet set, the callback is handed to a TaskRunnable posted after
        // 1000 ms; otherwise it is called at once with false.
        if (neverShown) {
            TaskRunnable r0 = new TaskRunnable(this, 5, callback);
            AppHelpers.runOnMainThreadDelayed(1000, r0);
        } else {
            callback.onResult(false);
        }
    }

    @Override
    public final void onResume() {
        super.onResume();

        // Acquire-then-release blocks until any current holder lets lock go, without keeping it;
        // onPause and onDestroy wait the same way.
        lock.acquireUninterruptibly();
        lock.release();

        applyTheme();
        checkIpAddress();

        TransferController c = this.transferController;
        TransferState s = this.socketState;
        int v = this.sessionVersion;
        Semaphore sLock = (Semaphore) s.lock;

        sLock.acquireUninterruptibly();
        // Read under the semaphore because onPause and onDestroy change fileCount. For example,
        // sessionVersion 0 and fileCount 0 give true; after one pause fileCount is 1 and the
        // result is false unless sessionVersion has been moved to 1.
        boolean port = (v == s.fileCount);
        sLock.release();

        boolean started = c.started;
        HeaderController h = (HeaderController) c.loader;

        // The card is built only on the first resume after creation, or after onDestroy has reset
        // started; later resumes only toggle the loader.
        if (!started) {
            // Hidden first and shown again only when the version matches, so a stale state does
            // not leave the loader visible.
            h.hide();
            c.started = true;

            String padl = AppHelpers.getDeviceName();
            // Describes this device by name only, with empty second and third fields.
            FileInfo info = new FileInfo(padl, "", "");
            info.enabled = true;
            info.isPad = AppHelpers.shouldDismissPlaceholder();
            info.hidden = false;

            TransferCard card = new TransferCard((RecvActivity) c.activity, info, (ViewGroup) c.cardContainer);
            c.card = card;
            card.applyTheme();
            ((TransferCard) c.card).build();

            if (port) {
                h.show();
            }

            ActivityFinishAction r = new ActivityFinishAction(c, 5);
            ((TransferCard) c.card).button.setOnClickListener(new CardClickListener(r, 0));
        } else {
            if (port) {
                h.show();
            } else {
                h.hide();
            }
        }
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (requestCode == 10000) {
            C_2.N(this, data);
        }
    }

    /* ── End Lifecycle ───────────────────────────────────────────────────── */

    /* ── IP + Port ───────────────────────────────────────────────────────── */

    public final void checkIpAddress() {
        String lanIpAddress = AppUtils.getWifiIpAddress();
        // An empty string from getWifiIpAddress is the no-IP case; equals is called on the result,
        // so it must not be null.
        if (lanIpAddress.equals("")) {
            ipNotFound = true;
            AppUtils.putBooleanPref("NonWeb_IpNotFound", true);
            AppUtils.logEvent("IP_not_found_NonWeb");
            header.setTitleResource(2131820988);
            HeaderController h = (HeaderController) transferController.loader;
            h.hide();
            // Cancelling the old task first stops repeated resumes from stacking retries; the new
            // task first runs after 1000 ms and then every 1000 ms.
            if (this.retryTask != null) {
                this.retryTask.cancel();
            }
            TimerAction task = new TimerAction(this, 0);
            this.retryTask = task;
            // retryTimer is cancelled in onDestroy, and a cancelled java.util.Timer throws
            // IllegalStateException on schedule, so this branch must not run after destruction.
            this.retryTimer.schedule(task, 1000, 1000);
            return;
        }

        // The flag and pref are cleared here, so the FIXED event is logged only for the first good
        // address after a miss.
        if (this.ipNotFound) {
            AppUtils.logEvent("IP_not_found_NonWeb_FIXED");
            this.ipNotFound = false;
            AppUtils.putBooleanPref("NonWeb_IpNotFound", false);
        }

        TransferServer server = TransferServer.INSTANCE;
        if (!server.isRunning()) {
            ProviderSlot slot = new ProviderSlot(12);
            DatabaseViewHelper cfg = server.config;
            Semaphore configLock = (Semaphore) cfg.extra;
            // The address is written into the server config under the config's semaphore before
            // the start task is submitted with ProviderSlot 12.
            configLock.acquireUninterruptibly();
            cfg.holder = lanIpAddress;
            configLock.release();
            TaskRunner action = new TaskRunner(server, 9, slot);
            TaskExecutor.submit(action);
        }

        if (!this.scanScheduled) {
            AppHelpers.runOnMainThreadDelayed(0, new RecvSetupTask(this, 1));
        }

        header.setTitleResource(2131821090);
    }

    public final void applyTheme() {
        AppHelpers.applyWindowBarColors(getWindow());

        AppUtils.getBooleanPref("isDarkMode");

        rootLayout.setBackgroundColor(helpers.AppUtils.getSurfaceColor());

        header.applyTheme();
        leftPanel.l(helpers.AppUtils.getTextColor());
        rightPanel.l(helpers.AppUtils.getTextColor());

        // card stays null until the first onResume builds it, hence the check.
        TransferCard card = (TransferCard) transferController.card;
        if (card != null) {
            card.applyTheme();
        }
    }

    /* ── End IP + Timer ──────────────────────────────────────────────────── */

    /* ── State + Cleanups ────────────────────────────────────────────────── */


    @Override
    public final void onPause() {
        this.lock.acquireUninterruptibly();
        this.lock.release();
        TransferState state = this.socketState;
        Timer timer = (Timer) state.timer;
        if (timer != null) {
            timer.cancel();
            state.timer = null;
        }

        Semaphore lckrec = (Semaphore) state.lock;
        lckrec.acquireUninterruptibly();
        // Bumping fileCount makes the version onResume compares against stale. Past 100500 the
        // counter wraps to 0, so values stay from 0 to 100500; for example, 100500 becomes 100501
        // and is stored as 0.
        int counter = state.fileCount + 1;
        state.fileCount = counter;
        if (counter > 100500) {
            state.fileCount = 0;
        }
        lckrec.release();

        // The socket and timer fields are nulled after closing, so onDestroy, which repeats these
        // steps, skips them.
        DatagramSocket lSocket = (DatagramSocket) state.socket;
        if (lSocket != null) {
            lSocket.close();
            state.socket = null;
        }

        HeaderController h = (HeaderController) this.transferController.loader;
        h.hide();

        // super.onPause is called only after all of the cleanup above.
        super.onPause();
    }

    @Override
    public final void onDestroy() {
        // Cleanup
        this.lock.acquireUninterruptibly();
        this.lock.release();
        // Stops any IP retry task; this Timer cannot accept new tasks afterwards.
        this.retryTimer.cancel();

        TransferState state = this.socketState;
        Timer timer = (Timer) state.timer;
        if (timer != null) {
            timer.cancel();
            state.timer = null;
        }

        Semaphore ssLock = (Semaphore) state.lock;
        ssLock.acquireUninterruptibly();
        // Bumped again even if onPause already did, so each pause and each destroy moves the
        // version by one, with the same wrap past 100500.
        int counter = state.fileCount + 1;
        state.fileCount = counter;
        if (counter > 100500) {
            state.fileCount = 0;
        }
        ssLock.release();

        DatagramSocket lSocket = (DatagramSocket) state.socket;
        if (lSocket != null) {
            lSocket.close();
            state.socket = null;
        }

        HeaderController h = (HeaderController) this.transferController.loader;
        h.hide();

        TransferController tc = this.transferController;
        HeaderController hl = (HeaderController) tc.loader;
        hl.hide();
        // Clearing started makes a later onResume on this instance build the card again.
        tc.started = false;

        int t = TransferService.DEFAULT_ACTION_CODE;
        DeferredTask r = new DeferredTask(this, true, 8);
        AppHelpers.runOnMainThreadDelayed(0, r);

        // Cleared so that checkIpAddress posts RecvSetupTask again.
        this.scanScheduled = false;

        TransferServer server = TransferServer.INSTANCE;
        // Mirrors onCreate: wait on the gate, clear the client under the state lock, then drop the
        // session.
        server.awaitGate();

        ConnectionState s = server.state;
        Semaphore l = s.lock;
        l.acquireUninterruptibly();
        s.client = null;
        l.release();

        server.setSession(null);


        super.onDestroy();

    }

    @Override
    public final BaseActivity getSource() {
        return this;
    }
}
