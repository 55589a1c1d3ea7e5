/*
 * Hosts the main screen. onCreate builds a MainController and wires the file-action listener, the
 * bottom navigation and a section object that other screens also reach through static fields.
 * onActivityResult routes results by request code to the controller, to the pending menu action or
 * to deferred callbacks. onResume starts billing setup unless it has already started, begins
 * consent or ad setup, restarts the transfer server, empties the sharing folder and refreshes the
 * views. onDestroy closes the billing connection, and the other callbacks rely on the controller
 * that onCreate stores.
 */
package com.jallatro.filetransferapp.activities;

import app.archive2.ItemMenu;

import app.archive2.MenuDialogs;

import menus.MenuTask;

import menus.PendingMenuAction;

import app.browser.FileBrowserController;

import app.files.model.FileEntry;

import app.files.model.PickedFileRecord;

import app.files.saf.DocumentNode;

import app.files.saf.TaskRunnable;

import app.files.source.MediaFile;

import app.gallery.GalleryController;

import app.gallery.SelectionState;

import app.handlers.DeferredAction;

import app.handlers.MultiCallback;

import app.ads.AdManager;

import app.billing.BillingManager;

import app.core2.CompositeTask;

import app.files.ui.FileActionClickListener;

import app.platform.AppHelpers;

import app.tasks2.DispatchTask;

import app.transfer.session.TransferServer;

import services.BackgroundExecutor;

import services.ConsentInfo;

import app.transfer2.FileUploader;

import components.LazyProvider;

import app.transfer2.MediaInfo;

import app.ui.actions.GalleryLaunchAction;

import app.util.AppUtils;

import transfer.FileImporter;

import executor.TaskExecutor;

import app.provider.ProviderSlot;


import billing.BillingConnection;

import billing.BillingLogEntry;

import billing.BillingStatus;

import billing.BillingReceiver;

import billing.BillingStatuses;

import billing.BillingServiceConnection;

import billing.ReceiverPair;

import consent.ConsentHolder;

import consent.ConsentListener;

import contracts.PickerContract;

import screens.MainController;

import app.buffer.ByteArrayBuffer;

import support.ConsentRequestTask;

import base.BaseActivity;

import base.NavBarController;

import com.jallatro.filetransferapp.App;
import com.jallatro.filetransferapp.R;
import com.jallatro.filetransferapp.device_to_device.send.SendActivity;
import com.google.android.gms.internal.ads.Zb;
import com.google.android.gms.internal.ads.f2_2;
import com.google.android.gms.internal.ads.uF;
import com.google.android.gms.internal.play_billing.p_2;

import android.content.ClipData;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.content.pm.ServiceInfo;
import android.net.Uri;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Semaphore;

public class MainActivity extends BaseActivity {
    public static final int DEFAULT_VALUE = 0;

    /**
     * Set in onCreate. onKeyDown tolerates null here, but onResume and handleSharedItems assume
     * the controller is set.
     */
    public MainController controller;

    /**
     * Turns a picker result into records for the controller, all sharing one timestamp taken at
     * entry. With ClipData, each item that has a URI becomes a record and its grant is persisted.
     * Without ClipData, only the data URI is used. Example: three picked files give a
     * three-element list, while a result with neither ClipData nor data gives a one-element list
     * holding null.
     */
    public final void handleSharedItems(int requestCode, Intent intent, boolean fromShare) {
        MediaFile mediaFile;
        ArrayList arrayList = new ArrayList();
        ClipData clipData = intent.getClipData();
        long currentTimeSeconds = (long) AppHelpers.getCurrentTimeSeconds();
        if (clipData != null) {
            for (int index = 0; index < clipData.getItemCount(); index++) {
                ClipData.Item itemAt = clipData.getItemAt(index);
                if (itemAt != null && itemAt.getUri() != null) {
                    arrayList.add(PickedFileRecord.resolve(itemAt.getUri(), requestCode, currentTimeSeconds));
                    // Grant flags come from the result intent, which carries them for every item.
                    // Keep only the read/write URI grant flags.
                    int flags = intent.getFlags() & (Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
                    try {
                        // A failure to persist the grant is swallowed, so the item still reaches
                        // the controller.
                        App.instance.getApplicationContext().getContentResolver().takePersistableUriPermission(itemAt.getUri(), flags);
                    } catch (Exception ignored) {
                    }
                }
            }
        } else {
            Uri data = intent.getData();
            if (data != null) {
                mediaFile = PickedFileRecord.resolve(data, requestCode, currentTimeSeconds);
                int grantFlags = intent.getFlags() & (Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
                try {
                    App.instance.getApplicationContext().getContentResolver().takePersistableUriPermission(data, grantFlags);
                } catch (Exception ignored) {
                }
            } else {
                mediaFile = null;
            }
            arrayList.add(mediaFile);
        }
        // fromShare is passed through unchanged; the activity-result path always passes false.
        this.controller.onFilesPicked(arrayList, requestCode, fromShare);
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);

        // A resultCode of -1 is Activity.RESULT_OK. A cancelled pick or a null intent matches none
        // of the branches, so only the superclass call has any effect.
        if ((requestCode == 100500 || requestCode == 100501 || requestCode == 100504 || requestCode == 100503) && resultCode == -1 && intent != null) {
            AppHelpers.logPickResult(requestCode, intent.getClipData() != null);
            handleSharedItems(requestCode, intent, false);

        } else if (requestCode == 100502 && resultCode == -1 && intent != null) {
            MenuDialogs menuDialogs;
            ItemMenu itemMenu;

            // bAccess selects the source of the chosen folder: the folderPath extra as a plain
            // path when true, otherwise the result's data URI as a string.
            boolean booleanExtra = intent.getBooleanExtra("bAccess", false);
            String stringExtra = booleanExtra ? intent.getStringExtra("folderPath") : intent.getData().toString();

            // When no menu action is pending, the chosen folder is ignored.
            PendingMenuAction pendingAction = MenuDialogs.pending;
            if (pendingAction != null) {
                FileEntry fileEntry = null;
                if (booleanExtra) {
                    fileEntry = new FileEntry(stringExtra);
                } else {
                    // Here and below, getClass() only forces a NullPointerException if the
                    // reference is null; its result is unused.
                    FileEntry.AUDIO_EXTENSIONS.getClass();

                    Uri uri = Uri.parse(stringExtra);
                    // The current time in seconds, used as the folder's modified time when the
                    // document reports zero or a negative value.
                    long modifiedTime = (long) AppHelpers.getCurrentTimeSeconds();
                    DocumentNode treeDocument = FileEntry.treeDocument(uri, true);
                    // If the tree document is not valid, fileEntry stays null and the menu task
                    // still receives null as its destination.
                    if (treeDocument.isValid()) {
                        fileEntry = FileEntry.fromDocument(treeDocument);
                        if (fileEntry.modifiedTime <= 0) {
                            fileEntry.modifiedTime = modifiedTime;
                        }
                    }
                }

                // Mode 0 builds the MenuTask with the flag set to false, and every other mode
                // builds it with true. Both tasks go to the static TaskExecutor.
                switch (pendingAction.mode) {
                    case 0:
                        menuDialogs = MenuDialogs.instance;
                        itemMenu = pendingAction.callback;

                        menuDialogs.getClass();
                        MenuTask copy2MenuDialogs = new MenuTask(menuDialogs, pendingAction.target, pendingAction.second, fileEntry, false, itemMenu);
                        MenuDialogs.executor.getClass();
                        TaskExecutor.submit(copy2MenuDialogs);
                        break;
                    default:

                        menuDialogs = MenuDialogs.instance;
                        itemMenu = pendingAction.callback;

                        menuDialogs.getClass();
                        MenuTask moveMenuDialogs = new MenuTask(menuDialogs, pendingAction.target, pendingAction.second, fileEntry, true, itemMenu);
                        MenuDialogs.executor.getClass();
                        TaskExecutor.submit(moveMenuDialogs);
                        break;
                }
                return;
            }

        } else if (requestCode == 100505) {
            // Only a successful result that carries an intent is acted on; otherwise nothing
            // happens for this request code.
            if (resultCode == -1 && intent != null) {
                AppUtils.logEvent("FileMovingToPubDir");

                // This callback is the final step in both branches below.
                MultiCallback multiCallback = new MultiCallback(this, 1, intent);

                Uri data = intent.getData();
                // With a pending upload entry and a data URI, the work runs as a CompositeTask
                // whose completion callback wraps the DispatchTask. Otherwise the callback is told
                // at once with null and false.
                if (FileUploader.pendingEntry != null && data != null) {
                    CompositeTask compositeTask = new CompositeTask();
                    DispatchTask canceledTask = new DispatchTask(this, compositeTask, data, multiCallback);
                    MultiCallback doneCallback = new MultiCallback(compositeTask, 19, canceledTask);

                    compositeTask.start2(this, doneCallback, null);
                    return;
                } else {
                    multiCallback.onFileMoved(null, false);
                    return;
                }
            }

        } else if (requestCode == 10000) {
            // The notification permission's explanation was answered.
            com.google.android.gms.internal.play_billing.C_2.N(this, intent);
        } else if (requestCode == 1000) {
            // The event is logged whatever the result code.
            AppUtils.logEvent("ItemsDeletedUsingIntent");
            boolean success = resultCode == -1;
            // The deferred action is consumed once and then cleared, so a repeated result for this
            // code does nothing.
            DeferredAction deferredAction = AppHelpers.deferredAction;
            if (deferredAction != null) {
                deferredAction.onResult(success);
                AppHelpers.deferredAction = null;
            }
        }
    }

    /**
     * Builds the controller first, because the file-action listener, the nav bar and the section
     * object each keep a reference to it. refresh() runs only after all of them have been
     * attached.
     */
    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_main);

        MainController mainController = new MainController(22, false);
        mainController.activity = this;
        // This provider slot becomes the controller's callback, which onResume later null-checks.
        ProviderSlot indexedCallback = new ProviderSlot(19);
        new Semaphore(1);
        mainController.callback = indexedCallback;
        this.controller = mainController;

        uF viewHolder = new uF();
        FileActionClickListener listener = new FileActionClickListener();

        listener.selectedIndex = 0;
        listener.controller = mainController;
        listener.headerGroup = (ViewGroup) findViewById(R.id.headerHelp);
        listener.actionButton = (Button) findViewById(R.id.createLanNetworkButton);
        listener.filesGroup = (ViewGroup) findViewById(R.id.filesLayout);
        listener.moreActionsGroup = (ViewGroup) findViewById(R.id.groupMoreActions);

        // Text and padding are adjusted before the listeners are attached, and again on every
        // onResume.
        listener.adjustTextAndPadding();
        listener.filesGroup.setOnClickListener(listener);
        listener.moreActionsGroup.setOnClickListener(listener);
        listener.actionButton.setOnClickListener(listener);
        // The help header starts hidden.
        listener.headerGroup.setVisibility(View.GONE);

        NavBarController navBar = new NavBarController();
        navBar.container = (ViewGroup) findViewById(R.id.bottomNavLayout);
        navBar.controller = this.controller;

        navBar.wifiButton = (Button) ((ViewGroup) navBar.container).findViewById(R.id.wifiBtn);
        navBar.sendButton = (Button) ((ViewGroup) navBar.container).findViewById(R.id.sendBtn);
        // The nav bar's state is refreshed before its buttons get the listener and the bar is made
        // visible.
        navBar.refresh();
        ((Button) navBar.sendButton).setOnClickListener(navBar);
        ((Button) navBar.wifiButton).setOnClickListener(navBar);
        ((ViewGroup) navBar.container).setVisibility(View.VISIBLE);

        // The view holder keeps the listener and nav bar so onResume can refresh both.
        viewHolder.s = listener;
        viewHolder.t = navBar;

        f2_2 sections = new f2_2(this);
        this.controller.activity = this;
        this.controller.views = viewHolder;
        // The same section object is published through two static fields, so other screens work
        // with this activity's instance; a later onCreate replaces it.
        FileImporter.pendingResult = sections;
        SendActivity.sharedAdsHolder = sections;
        this.controller.sections = sections;

        // Casting and null-checking both section controllers here makes a missing or wrongly typed
        // one fail during creation.
        GalleryController galleryController = (GalleryController) sections.c;
        galleryController.getClass();

        FileBrowserController fileBrowserController = (FileBrowserController) sections.d;
        fileBrowserController.getClass();

        sections.i = this.controller;

        this.controller.refresh();

        // The setup flag is reset to false on each creation, and onResume reads it back.
        Boolean bool = false;
        AppUtils.putBooleanPref("ads_sdk_is_setup", bool);

        // AdManager keeps this activity, and onResume later null-checks that reference.
        AdManager adManager = AdManager.instance;
        adManager.activity = this;

        // The picker launcher is registered only when the photo picker is available; otherwise
        // AppHelpers.pickerLauncher keeps its previous value.
        if (AppHelpers.isPhotoPickerAvailable()) {
            AppHelpers.pickerLauncher = registerForResult(new PickerContract(), new ProviderSlot(17));
        }

        AppHelpers.cacheStore = new GalleryLaunchAction(this, 0);
    }

    /**
     * Ends a ready billing connection before the activity goes away. It unregisters both
     * receivers, detaches the service connection's listener, unbinds and shuts down the executor.
     * The client is marked closed even if a step throws. A client that isn't ready is left
     * untouched.
     */
    @Override
    public final void onDestroy() {
        BillingManager billingManager = BillingManager.instance;
        BillingConnection client = billingManager.billingClient;

        if (client != null && client.isReady()) {
            BillingConnection connection = billingManager.billingClient;
            connection.getClass();
            connection.logEvent(12);

            try {
                // The receivers and the service connection are each null-checked, so a client that
                // never registered or bound can still be closed.
                if (connection.receivers != null) {
                    ReceiverPair receivers = connection.receivers;
                    Context context = (Context) receivers.context;
                    ((BillingReceiver) receivers.primaryReceiver).unregister(context);
                    ((BillingReceiver) receivers.secondaryReceiver).unregister(context);
                }

                if (connection.serviceConnection != null) {
                    BillingServiceConnection serviceConnection = connection.serviceConnection;

                    // The listener and the disconnected flag change together under the
                    // connection's lock.
                    Object lock = serviceConnection.lock;
                    synchronized (lock) {
                        serviceConnection.listener = null;
                        serviceConnection.disconnected = true;
                    }
                }

                // Unbinds only when a service was actually connected, and drops the connection
                // object afterwards.
                if (connection.serviceConnection != null && connection.service != null) {
                    p_2.d("BillingClient", "Unbinding from service.");
                    connection.context.unbindService(connection.serviceConnection);
                    connection.serviceConnection = null;
                }

                connection.service = null;
                // shutdownNow interrupts running billing tasks and discards queued ones.
                if (connection.executor != null) {
                    connection.executor.shutdownNow();
                    connection.executor = null;
                }

            } catch (Exception e) {
                // A failure while ending the connection is only logged, and the finally block
                // still marks the client closed.
                p_2.f("BillingClient", "There was an exception while ending connection!", e);
            } finally {
                connection.state = 3; // 3 = CLOSED
            }
            // The manager forgets the closed client; because a closed client can't be reused, any
            // later setup needs a new instance.
            billingManager.billingClient = null;
        }

        super.onDestroy();
    }

    @Override
    public final boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back first leaves selection mode in the gallery and/or file browser and consumes the
        // key; only with no selection active does it reach default handling.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // A null controller means onCreate hasn't stored one yet, so Back gets default
            // handling.
            MainController mainController = this.controller;
            if (mainController != null) {
                f2_2 sections = (f2_2) mainController.sections;

                GalleryController galleryController = (GalleryController) sections.c;
                boolean gallerySelecting = ((SelectionState) galleryController.dateModifiedColumn).selectModeActive;
                if (gallerySelecting || ((FileBrowserController) sections.d).state.selectMode) {
                    if (gallerySelecting) {
                        galleryController.exitSelectMode();
                    }
                    FileBrowserController fileBrowserController = (FileBrowserController) sections.d;
                    if (fileBrowserController.state.selectMode) {
                        fileBrowserController.exitSelectMode();
                    }
                    return true;
                }
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Runs each time the screen becomes visible, in this order: billing setup, consent or ad SDK
     * setup, a controller refresh, a transfer server restart, clearing the sharing folder, a view
     * refresh, and a task delayed by 500 ms. Any Throwable is rethrown unchanged.
     */
    @Override
    public final void onResume() {
        try {
            super.onResume();

            BillingManager billingManager = BillingManager.instance;
            // A readyState of 2 means setup has already started, and the whole block is skipped.
            // If connecting isn't possible, purchases are queried instead.
            int readyState = billingManager.readyState.get();
            billingSetup:
            {
                if (readyState != 2) {
                    if (!billingManager.canConnect()) {
                        billingManager.queryPurchases();
                    } else {
                        // The state is set to 2 before connecting, so a later onResume doesn't
                        // start a second setup while this one is in progress.
                        billingManager.readyState.set(2);
                        billingManager.updateStatus(null);
                        TaskExecutor executor = new TaskExecutor(5);
                        BillingConnection client = new BillingConnection(executor, this, billingManager);
                        billingManager.billingClient = client;
                        ByteArrayBuffer byteArrayBuffer = new ByteArrayBuffer(billingManager, 22);

                        // Even the freshly built client is checked for each state. ByteArrayBuffer
                        // receives the outcome in every branch: OK, already connecting, closed or
                        // unavailable, or later through the service connection after a successful
                        // bind.
                        if (client.isReady()) {
                            p_2.d("BillingClient", "Service connection is valid. No need to re-initialize.");
                            client.logEvent(6);
                            byteArrayBuffer.onResult(BillingStatuses.OK);
                        } else if (client.state == 1) {
                            p_2.e("BillingClient", "Client is already in the process of connecting to billing service.");
                            BillingStatus connectingOutcome = BillingStatuses.of(5, "Client is already in the process of connecting to billing service.");
                            client.logFailure(BillingLogEntry.create(37, 6, connectingOutcome));
                            byteArrayBuffer.onResult(connectingOutcome);
                        } else if (client.state == 3) {
                            p_2.e("BillingClient", "Client was already closed and can't be reused. Please create another instance.");
                            BillingStatus closedOutcome = BillingStatuses.of(5, "Client was already closed and can't be reused. Please create another instance.");
                            client.logFailure(BillingLogEntry.create(38, 6, closedOutcome));
                            byteArrayBuffer.onResult(closedOutcome);
                        } else {
                            // Marks the client as connecting before binding, so any check during
                            // setup sees state 1.
                            client.state = 1;
                            p_2.d("BillingClient", "Starting in-app billing setup.");

                            client.serviceConnection = new BillingServiceConnection(client, byteArrayBuffer);
                            // The bind intent is limited to the Play Store package. The first
                            // resolved service must belong to that package and have a class name
                            // before an explicit component is set.
                            Intent intent = new Intent("com.android.vending.billing.InAppBillingService.BIND");
                            intent.setPackage("com.android.vending");
                            List<ResolveInfo> queryIntentServices = client.context.getPackageManager().queryIntentServices(intent, 0);
                            // errorCode records for the log entry which check failed: 41 if no
                            // service resolved, 1 if the first one has no service info, 40 if the
                            // package or name check fails, and 39 if binding is refused. Example:
                            // with no matching service, 41 is kept, the state returns to 0 and the
                            // outcome with code 3 is delivered.
                            int errorCode = 41;
                            if (queryIntentServices != null && !queryIntentServices.isEmpty()) {
                                ServiceInfo serviceInfo = queryIntentServices.get(0).serviceInfo;
                                if (serviceInfo != null) {
                                    String packageName = serviceInfo.packageName;
                                    String name = serviceInfo.name;
                                    if ("com.android.vending".equals(packageName) && name != null) {
                                        ComponentName componentName = new ComponentName(packageName, name);
                                        Intent bindIntent = new Intent(intent);
                                        bindIntent.setComponent(componentName);
                                        bindIntent.putExtra("playBillingLibraryVersion", client.libraryVersion);
                                        // Flag 1 is Context.BIND_AUTO_CREATE, so the service is
                                        // created if it isn't already running.
                                        if (client.context.bindService(bindIntent, client.serviceConnection, 1)) {
                                            p_2.d("BillingClient", "Service was bonded successfully.");
                                            // Bound: skip the failure handling below.
                                            break billingSetup;
                                        }
                                        p_2.e("BillingClient", "Connection to Billing service is blocked.");
                                        errorCode = 39;
                                    } else {
                                        p_2.e("BillingClient", "The device doesn't have valid Play Store.");
                                        errorCode = 40;
                                    }
                                } else {
                                    errorCode = 1;
                                }
                            }
                            // Every failure path ends here and resets the client to state 0, which
                            // is neither connecting (1) nor closed (3).
                            client.state = 0;
                            p_2.d("BillingClient", "Billing service unavailable on device.");
                            BillingStatus unavailableOutcome = BillingStatuses.of(3, "Billing service unavailable on device.");
                            client.logFailure(BillingLogEntry.create(errorCode, 6, unavailableOutcome));
                            byteArrayBuffer.onResult(unavailableOutcome);
                        }
                    }
                }
            }

            AdManager adManager = AdManager.instance;
            // Consent is requested only when ads are neither enabled nor already loading. The
            // loading flag is set first, so another resume doesn't start a second request.
            if (!adManager.adsEnabled.get() && !adManager.loading.get()) {
                adManager.loading.set(true);
                Zb zb = ConsentHolder.info;
                zb.getClass();

                ProviderSlot consentCallback = new ProviderSlot(26);
                // The consent info from the lazy provider is stored on the shared consent holder
                // and marked as having a pending request under its own lock. Only then does the
                // request task run on the background executor.
                ConsentInfo transfer = (ConsentInfo) ((LazyProvider) MediaInfo.of(this).consentProvider).get();
                zb.t = transfer;
                ConsentListener listener = new ConsentListener(zb, this);
                ConsentListener listener2 = new ConsentListener(zb, this);
                synchronized (transfer.lock) {
                    transfer.requestPending = true;
                }

                transfer.params = consentCallback;
                MediaInfo mediaInfo = transfer.source;
                mediaInfo.getClass();

                ConsentRequestTask requestTask = new ConsentRequestTask(mediaInfo, this, consentCallback, listener, listener2, 1, false);
                ((BackgroundExecutor) mediaInfo.executor).execute(requestTask);

                // If consent is already ready, the ad configuration is applied right away.
                if (((ConsentInfo) zb.t).isReady()) {
                    adManager.applyConfig(this, zb.x());
                }
            } else if (adManager.adsEnabled.get()) {
                // Once ads are enabled, each resume initialises the ad SDK again; the preference
                // check only null-checks the stored activity.
                if (AppUtils.getBooleanPref("ads_sdk_is_setup")) {
                    adManager.activity.getClass();
                }
                adManager.initAdSdk(this);
            }

            this.controller.refresh();
            MainController mainController = this.controller;
            mainController.getClass();

            // The transfer server is marked as not cancelled before its start is scheduled.
            TransferServer server = TransferServer.INSTANCE;
            server.setCancelled(false);
            server.scheduleStart(true);

            // The sharing folder under the app's files directory is created if absent and then
            // emptied of its direct children. File.delete fails on non-empty subdirectories and
            // its result is ignored, and a null listing is skipped.
            String joinPath = AppUtils.joinPath(App.instance.getApplicationContext().getFilesDir().getPath(), "sharing");

            AppUtils.ensureDirectory(joinPath);
            File[] listFiles = new File(joinPath).listFiles();

            if (listFiles != null) {
                for (File file : listFiles) {
                    file.delete();
                    file.getPath();
                }
            }

            AppUtils.logAppOpen();
            // Reads back the listener and nav bar stored during onCreate in order to refresh them.
            uF viewHolder = (uF) mainController.views;

            ((FileActionClickListener) viewHolder.s).adjustTextAndPadding();
            ((NavBarController) viewHolder.t).refresh();

            ((f2_2) mainController.sections).d();
            mainController.callback.getClass();

            AppUtils.logAppOpen();
            // The task runs on the main thread 500 ms after this resume.
            AppHelpers.runOnMainThreadDelayed(500, new TaskRunnable(this, 1));
        } catch (Throwable thrown) {
            // The helper always throws the original Throwable, so this outer throw is never
            // reached.
            throw rethrowUnchecked(thrown);
        }
    }

    // Rethrows any exception from onResume without declaring it.
    private static <T extends Throwable> RuntimeException rethrowUnchecked(Throwable thrown) throws T {
        // The cast to T is unchecked after erasure, so the original Throwable is thrown as-is
        // without wrapping.
        throw (T) thrown;
    }
}
