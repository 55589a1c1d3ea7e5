/*
 * Drives a device-to-device transfer screen. It starts device discovery through the NetScanner
 * singleton, shows a card with this device's name, Wi-Fi IP and server port, and forwards progress
 * updates. onCreate registers with TransferServer, takes the pending batch of media and
 * directories, and loads it into the ImportController singleton as PendingItems, with the counts
 * kept in a TransferCallback. Every onResume restarts discovery, but the device card and
 * background layout work are built only once, tracked by deviceListController.running. onDestroy
 * stops the scanner socket, cancels this activity's transfer tasks and unregisters from the
 * server.
 */
package com.jallatro.filetransferapp.device_to_device.send;

import app.util.AppUtils;

import headers.HeaderController;

import callbacks.TransferCallback;

import requests.Request;

import app.netsend.SendCallback;
import app.netsend.NetScanner;
import app.netsend.StopSocketTask;
import app.netsend.SendExitAction;
import app.netsend.PendingItem;
import app.netsend.ImportController;

import app.shimmer.TransferViewState;
import app.shimmer.LayoutPopulator;

import cards.TransferCard;
import app.devices.GridPlacer;
import cards.CardClickListener;
import app.devices.FileInfo;

import app.buffer.ByteArrayBuffer;

import app.peers.PeerRegistry;
import app.tasks.TaskRunnable;

import executor.TaskExecutor;

import app.core2.CompositeTask;

import app.platform.AppHelpers;

import app.server.ui.ValueProvider;
import app.server.ui.ServerSettings;

import app.transfer.session.TransferServer;
import app.transfer.session.TransferTasks;

import transfer.TransferListener;

import http.HttpRequest;

import state.SavedState;

import media.PendingBatch;

import zip.ZipManager;

import app.files.source.MediaFile2;



import app.ui.actions.ActivityFinishAction;



import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.jallatro.filetransferapp.R;
import com.google.android.gms.internal.ads.f2_2;
import com.google.android.gms.internal.ads.uF;
import com.google.android.gms.internal.play_billing.C_2;

import base.BaseActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.Semaphore;

public class SendActivity extends BaseActivity implements ValueProvider, TransferListener {

    public static f2_2 sharedAdsHolder = null;

    // Main root layout of Send
    public ViewGroup rootLayout;

    public HeaderController header;
    public uF leftPanel;
    public uF rightPanel;


    public TransferViewState deviceListController;
    public boolean closed = false;
    /**
     * Built in the constructor with no connection, a one-permit lock and cancelled set to false.
     */
    public final Request receiveState;
    public final Semaphore peersLock = new Semaphore(1);
    /**
     * Its device map is read under its own lock; updateStatusText turns the map size into the
     * header title.
     */
    public final PeerRegistry peers;
    /**
     * onProgress forwards each update here as well as to the transfer task for sessionId.
     */
    public final CompositeTask progressTracker = new CompositeTask();

    public boolean discovering = false;
    // true while files are being sent to a device
    public boolean sending = false;
    /**
     * Selects the TransferTasks entry that onProgress reports to; it starts at 0.
     */
    public long sessionId = (long) 0;

    public SendActivity() {
        Request request = new Request();
        request.connection = null;
        request.lock = new Semaphore(1);
        request.cancelled = false;
        receiveState = request;
        PeerRegistry registry = new PeerRegistry();
        registry.nextId = 0;
        registry.devices = new HashMap<>();
        registry.lock = new Semaphore(1);
        peers = registry;
    }

    //lifecycle
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(2131492898);

        this.header = new HeaderController(this);

        rightPanel = new uF((ViewGroup) findViewById(R.id.right_btn), (ImageView) findViewById(R.id.right_btn_img));


        leftPanel = new uF((ViewGroup) findViewById(R.id.left_btn), (ImageView) findViewById(R.id.left_btn_img));
        leftPanel.g(new SendExitAction(this, 0));
        rightPanel.g(new SendExitAction(this, 1));

        header.setUp();
        leftPanel.d();
        rightPanel.d();


        this.rootLayout = (ViewGroup) this.findViewById(2131296406);

        TransferViewState viewState = new TransferViewState();
        viewState.holder = new ByteArrayBuffer(23);
        viewState.running = false;
        viewState.items = new ArrayList<>();
        viewState.activity = this;
        viewState.overlayContainer = (ViewGroup) findViewById(2131296396);
        ViewGroup group = viewState.rootView = (ViewGroup) findViewById(2131296401);
        // This loader gets the activity as data and no target, and draws into rootView.
        HeaderController loader = new HeaderController(21);
        loader.target = null;
        loader.data = this;
        loader.container = group;
        viewState.loader = loader;
        deviceListController = viewState;
        applyTheme();
        AppUtils.logEvent("nonWeb_Transfer_view");
        AppUtils.logEvent("TransferView");
        TransferServer server = TransferServer.INSTANCE;
        // The session is set, the gate is awaited and the server is paused; onDestroy later clears
        // the session.
        server.setSession(this);
        server.awaitGate();
        server.setPaused(true);
        // The batch is dereferenced below without a check, so one must be waiting when this screen
        // is created.
        SavedState batch = PendingBatch.takeBatch();

        ImportController controller = ImportController.instance;
        Semaphore sLock = controller.lock;
        // Acquire-then-release waits for any current holder of the controller lock; the reset that
        // follows runs without holding it.
        sLock.acquireUninterruptibly();
        sLock.release();

        controller.activeImport = null;
        controller.rootNode = batch;

        ArrayList<PendingItem> list = controller.items;
        // The previous import is discarded: the list is emptied and counter zeroed before
        // refilling from the new batch.
        list.clear();
        controller.counter = 0;

        SavedState state = controller.rootNode;
        String path = state.prefix;
        controller.lastFile = path;

        ZipManager zip = ZipManager.instance;
        zip.reset();

        TransferCallback transferCallback = new TransferCallback();
        ArrayList backup = state.files;
        // Each file becomes a PendingItem of kind 1 (video) or 0 (photo); for 3 photos and 2 videos
        // the callback ends with primaryCount 3 and secondaryCount 2.
        for (MediaFile2 media : (Iterable<MediaFile2>) backup) {
            int selected = media.isVideo ? 1 : 0;
            list.add(new PendingItem(media, selected, ""));
            if (!media.isVideo) {
                transferCallback.primaryCount++;
            } else {
                transferCallback.secondaryCount++;
            }
        }

        List source = state.dirs;

        // collectFiles expands the directories with an empty starting prefix and keeps counting on
        // the same callback; counter is then set to the final list size, meaning the batch files
        // plus whatever collectFiles added.
        controller.collectFiles(source, "", transferCallback);
        controller.counter = list.size();

        controller.setCallback(transferCallback);

        sLock = controller.lock;
        sLock.acquireUninterruptibly();
        sLock.release();

        // When the hint pref is unset, the callback goes to a TaskRunnable posted after 1000 ms
        // and onCreate returns; otherwise it is called at once with false.
        Boolean noShown = !AppUtils.getBooleanPref("NonWebSendHintShown");
        SendCallback callback = new SendCallback(this, 3);
        if (noShown) {
            TaskRunnable r = new TaskRunnable(this, 6, callback);
            AppHelpers.runOnMainThreadDelayed(1000, r);
            return;
        }
        callback.onResult(false);
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (requestCode == 10000) {
            C_2.N(this, data);
            return;
        }
    }

    @Override
    public final void onResume() {
        super.onResume();
        applyTheme();
        // Runs on every resume, before the running check, so the title is refreshed and discovery
        // restarted each time the screen returns.
        startDiscovery();

        TransferViewState ctrl = deviceListController;
        boolean registered = ctrl.running;
        // Later resumes only re-show the loader while the scanner is listening; the card is not
        // rebuilt.
        if (registered) {
            NetScanner scanner = NetScanner.INSTANCE;
            if (scanner.isListening()) {
                ctrl.loader.show();
            }
            return;
        }

        ctrl.reset();
        // holder.value is read as a GridPlacer and sized to the overlay before LayoutPopulator
        // runs in the background.
        GridPlacer holder = (GridPlacer) ctrl.holder.value;
        ViewGroup overlay = ctrl.overlayContainer;
        holder.updateBounds(overlay);
        LayoutPopulator r = new LayoutPopulator(ctrl, 0);
        AppHelpers.runInBackground(r);

        String name = AppHelpers.getDeviceName();
        String ip = AppUtils.getWifiIpAddress();
        StringBuilder s = new StringBuilder();
        int port = ServerSettings.getPort();
        // The port is turned into text for the card; for example, port 8080 gives "8080".
        String pstr = s.append(port).toString();
        FileInfo desc = new FileInfo(name, ip, pstr);
        desc.enabled = true;
        desc.isPad = AppHelpers.shouldDismissPlaceholder();
        desc.hidden = false;
        TransferCard qr = new TransferCard(ctrl.activity, desc, overlay);
        qr.applyTheme();
        qr.build();
        // Cards are kept in items so that applyTheme can re-theme them later.
        ctrl.items.add(qr);

        ActivityFinishAction activityFinishAction = new ActivityFinishAction(ctrl, 6);
        qr.button.setOnClickListener(new CardClickListener(activityFinishAction, 0));

        ctrl.running = true;
    }


    //ui
    public final void applyTheme() {

        AppHelpers.applyWindowBarColors(getWindow());

        AppUtils.getBooleanPref("isDarkMode");

        rootLayout.setBackgroundColor(helpers.AppUtils.getSurfaceColor());

        header.applyTheme();
        leftPanel.l(helpers.AppUtils.getTextColor());
        rightPanel.l(helpers.AppUtils.getTextColor());

        findViewById(R.id.menu_view).setBackgroundColor(AppHelpers.getDialogScrimColor());
        findViewById(R.id.main_btn_icon).setBackgroundColor(AppHelpers.getDialogScrimColor());

        View view = findViewById(2131296401);
        // True in dark mode only when shouldDismissPlaceholder is false; the flag picks the
        // starting radius.
        boolean isAmoled = (AppUtils.getBooleanPref("isDarkMode") && !AppHelpers.shouldDismissPlaceholder());


        // Radius in dp: 400 or 500, plus 100 when offsetX exceeds 7.5 and a further 200 above 8.5;
        // for example, light mode with offsetX 9 gives 500 + 100 + 200 = 800.
        float maxWidth = isAmoled ? 400 : 500;
        if (AppHelpers.getScreenInfo().offsetX > 7.5f) {
            maxWidth = maxWidth + 100;
            if (AppHelpers.getScreenInfo().offsetX > 8.5f) {
                maxWidth = maxWidth + 200;
            }
        }

        float radius = maxWidth;

        // The radial gradient runs from the first colour at the centre to the second at the
        // radius; the light-mode end colour has zero alpha, so it fades to transparent.
        String color = AppUtils.getBooleanPref("isDarkMode") ? "#FE4C40" : "#f0155b";
        String color2 = AppUtils.getBooleanPref("isDarkMode") ? "#0f0f0f" : "#00f0155b";
        int[] colors = new int[]{Color.parseColor(color), Color.parseColor(color2)};
        GradientDrawable gradientDrawable = new GradientDrawable();
        gradientDrawable.setShape(GradientDrawable.RECTANGLE);
        gradientDrawable.setGradientType(GradientDrawable.RADIAL_GRADIENT);
        // dpToPx converts the dp radius to pixels before the drawable gets it.
        gradientDrawable.setGradientRadius(AppHelpers.dpToPx(radius));
        gradientDrawable.setColors(colors);
        view.setBackgroundDrawable(gradientDrawable);

        TransferViewState cont = deviceListController;
        ViewGroup view2 = cont.rootView;
        int i = 0;
        int count = view2.getChildCount();
        while (i < count) {
            View children = view2.getChildAt(i);
            // Only children tagged with Integer 1000 get the oval background; a null tag is
            // skipped first, and any other tag must be an Integer for the cast to work.
            if (children.getTag() != null && (Integer) children.getTag() == 1000) {
                children.setBackgroundDrawable(utils.AppUtils.createOvalDrawable(AppHelpers.getDialogScrimColor(), true));
            }
            i++;
        }

        HeaderController refresher = cont.loader;
        // The loader is shown every time applyTheme runs, including from onCreate and each
        // onResume.
        refresher.show();
        ArrayList<TransferCard> l = cont.items;
        for (TransferCard qr : l) {
            qr.applyTheme();
        }
    }

    @Override
    public final void onStopped(HttpRequest task, boolean cancelled) {
    }

    @Override
    public final void onProgress(HttpRequest task, long transferred, long total) {
        String fileName = task.getFileName();
        this.progressTracker.forwardProgress(transferred, total, fileName);
        // The file name is read once and sent to both progressTracker and the task for sessionId;
        // getTask's result is used without a check, so a task must exist for sessionId.
        TransferTasks.getTask(this.sessionId).onProgress(fileName, transferred, total, true);
    }

    //discovery
    public final void startDiscovery() {
        // discovering is set before updateStatusText, so the title reflects the search even while
        // no peers are known.
        this.discovering = true;
        updateStatusText();

        NetScanner scanner = NetScanner.INSTANCE;
        scanner.activity = this;

        StopSocketTask stopTask = new StopSocketTask(scanner, 1);
        // A StopSocketTask with code 1 goes to TaskExecutor, and a TaskRunnable with code 5 is
        // posted with delay 0; onDestroy submits a StopSocketTask with code 0.
        TaskExecutor.submit(stopTask);

        app.files.saf.TaskRunnable startTask = new app.files.saf.TaskRunnable(this, 5);
        AppHelpers.runOnMainThreadDelayed(0, startTask);
    }

    public final void updateStatusText() {
        String text;
        HeaderController hd = this.header;
        PeerRegistry map = this.peers;
        Semaphore lck = (Semaphore) map.lock;
        lck.acquireUninterruptibly();
        // Only the map size is read under the lock, which is released before any string is built.
        int l = ((HashMap) map.devices).size();
        lck.release();
        // One peer uses one string, and two or more put the count in front (3 gives "3 " plus a
        // string). With no peers, one string is used while discovering and another when not.
        if (this.discovering || l != 0) {
            if (l == 1) {
                text = AppHelpers.getAppString(2131821009);
            } else if (l > 1) {
                text = l + " " + AppHelpers.getAppString(2131820782);
            } else {
                text = AppHelpers.getAppString(2131820838);
            }
        } else {
            text = AppHelpers.getAppString(2131820975);
        }

        hd.setTitle(text);
    }


//override

    @Override
    public final void onDestroy() {
        NetScanner scanner = NetScanner.INSTANCE;
        StopSocketTask task = new StopSocketTask(scanner, 0);
        TaskExecutor.submit(task);

        // The same reset also runs on the first resume; here it clears the device list state
        // before the server is released.
        this.deviceListController.reset();

        // Tasks tied to this activity are cancelled before the session is cleared; as in onCreate,
        // the session change comes before awaitGate.
        TransferTasks.cancelAll(this);
        TransferServer server = TransferServer.INSTANCE;
        server.setSession(null);
        server.awaitGate();
        super.onDestroy();
    }

    @Override
    public final BaseActivity getSource() {
        return this;
    }
}
