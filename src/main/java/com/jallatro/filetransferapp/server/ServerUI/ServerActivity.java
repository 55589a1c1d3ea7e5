/*
 * Hosts the transfer server's screen. onCreate builds and sizes the views, registers this activity
 * with the TransferServer singleton, then sets AppSettings from the launch intent and any pending
 * batch, or queues a TransferTask, before applying the theme. A static flag keeps only one live
 * instance: a second launch finishes at once, and its onDestroy skips teardown. onResume starts
 * the session through the DatabaseViewHelper on the first resume. On later resumes it calls
 * startServer when the port or password preferences changed while connected.
 * onConnectionStateChanged switches the warning views, info panel and header title together.
 */
package com.jallatro.filetransferapp.server.ServerUI;


import toolbar.ToolbarHelper;

import warning.WarningViews;

import app.net.ConnectivityUtils;
import app.log.Logger2;

import state.SavedState;

import executor.TaskExecutor;

import zip.ZipManager;

import app.transfer4.TransferTask;

import connection.ConnectionState;

import app.util.AppUtils;

import app.platform.AppHelpers;

import app.transfer.session.AppSettings;
import app.transfer.session.TransferServer;
import app.transfer.session.TransferTasks;

import app.ui2.DatabaseViewHelper;

import app.server.ui.ServerDialogAction;
import app.server.ui.ServerSettings;
import app.server.ui.ServerTask;
import app.server.ui.ValueProvider;

import media.PendingBatch;



import base.BaseActivity;

import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jallatro.filetransferapp.App;
import com.jallatro.filetransferapp.R;
import com.google.android.gms.internal.ads.uF;
import com.google.android.gms.internal.play_billing.C_2;

import java.util.Timer;
import java.util.concurrent.Semaphore;

public class ServerActivity extends BaseActivity implements ValueProvider {

	public ViewGroup rootLayout;
	public ViewGroup infoPanel;
	public TextView titleText, subtitleText;
	public uF firstPanel;
	public uF secondPanel;
	public ToolbarHelper header;
	public ToolbarHelper noticeView;

	public ConnectivityUtils permChecker;
	public DatabaseViewHelper connectionHelper;

	/**
	 * Static, so it is shared by every instance; onCreate sets it and only a non-duplicate
	 * onDestroy clears it.
	 */
	public static boolean isInstanceActive = false;
	public boolean hasResumed = false;
	/**
	 * Marks an instance that finished in onCreate because another was live; its fields stay unset,
	 * so onDestroy must skip the teardown that belongs to the live instance.
	 */
	public boolean isDuplicate = false;
	/**
	 * Holds the ipNotFound preference read in onCreate, plus the port and password values that
	 * onResume compares against current preferences.
	 */
	public final ServerSettings serverState = new ServerSettings();

	/**
	 * Reads the isDarkMode preference on each call; both onCreate and every onResume call it, so a
	 * theme change made elsewhere shows when the screen returns.
	 */
	public final void applyTheme() {
		AppHelpers.applyWindowBarColors(getWindow());

		rootLayout.setBackgroundColor(helpers.AppUtils.getSurfaceColor());
		header.applyTheme();

		secondPanel.l(helpers.AppUtils.getTextColor());
		firstPanel.l(helpers.AppUtils.getTextColor());

		titleText.setTextColor(helpers.AppUtils.getTextColor());

		View panel = infoPanel;
		int cardColor = helpers.AppUtils.getCardColor();
		GradientDrawable panelBackground = new GradientDrawable();
		panelBackground.setShape(GradientDrawable.RECTANGLE);
		panelBackground.setCornerRadius(30.0f);
		panelBackground.setColor(cardColor);
		panel.setBackground(panelBackground);

		ToolbarHelper notice = noticeView;
		WarningViews controls = (WarningViews) notice.controls;
		// The warning card background switches on isDarkMode: the first literal is used in dark
		// mode, the second otherwise.
		int warningColor = helpers.AppUtils.parseColor(AppUtils.getBooleanPref("isDarkMode") ? "212121" : "f0f0f0");
		GradientDrawable warningBackground = new GradientDrawable();
		warningBackground.setShape(GradientDrawable.RECTANGLE);
		warningBackground.setCornerRadius(30.0f);
		warningBackground.setColor(warningColor);
		controls.container.setBackground(warningBackground);

		// Both warning labels get the same accent, also chosen by isDarkMode.
		int linkColor = helpers.AppUtils.parseColor(helpers.AppUtils.toHexColor(!AppUtils.getBooleanPref("isDarkMode") ? "#f0155b" : "#FE4C40"));

		controls.firstLabel.setTextColor(linkColor);
		controls.secondLabel.setTextColor(helpers.AppUtils.parseColor(helpers.AppUtils.toHexColor(!AppUtils.getBooleanPref("isDarkMode") ? "#f0155b" : "#FE4C40")));
		((ImageView) notice.secondaryIcon).setColorFilter(helpers.AppUtils.getTextColor());
	}

	/**
	 * With false, this hides both warning icons, the warning container and the info panel, shows
	 * please_connect and sets the wifi_disabled title; with true it shows them all and sets the
	 * status title.
	 */
	public final void onConnectionStateChanged(boolean connected) {
		ToolbarHelper notice = noticeView;
		((ImageView) notice.primaryIcon).setVisibility(connected ? View.VISIBLE : View.GONE);
		((ImageView) notice.secondaryIcon).setVisibility(connected ? View.VISIBLE : View.GONE);
		WarningViews controls = (WarningViews) notice.controls;
		controls.container.setVisibility(connected ? View.VISIBLE : View.GONE);
		infoPanel.setVisibility(connected ? View.VISIBLE : View.GONE);
		titleText.setText(connected ? R.string.server_started : R.string.please_connect);

		if (!connected) {
			header.setTitle(AppHelpers.getAppString(R.string.wifi_disabled));
			return;
		}
		header.setTitle(AppHelpers.getAppString(R.string.server_status_title));
	}

	@Override
	public final void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);

		// Only this request code is passed on to C_2.N; other results go only to super.
		if (requestCode == 10000) {
			C_2.N(this, data);
		}
	}

	@Override
	public final void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// The check comes before setContentView, so a duplicate never inflates the layout or
		// touches the server singleton.
		if (isInstanceActive) {
			isDuplicate = true;
			finish();
			return;
		}

		isInstanceActive = true;

		setContentView(R.layout.server_layout);
		rootLayout = (ViewGroup) findViewById(R.id.ly);

		infoPanel = (ViewGroup) findViewById(R.id.first_layout);
		titleText = (TextView) findViewById(R.id.text_main);
		subtitleText = (TextView) findViewById(R.id.text_small);

		header = new ToolbarHelper(this);
		firstPanel = new uF((ViewGroup) findViewById(R.id.left_panel), (ImageView) findViewById(R.id.zip_img));
		secondPanel = new uF((ViewGroup) findViewById(R.id.center_panel), (ImageView) findViewById(R.id.center_img));
		secondPanel.g(new ServerDialogAction(this, 0));
		firstPanel.g(new ServerDialogAction(this, 1));

		serverState.ipNotFound = AppUtils.getBooleanPref("ipNotFound");

		// This ToolbarHelper carries the warning views and both icons for later calls; the labels
		// start empty.
		ToolbarHelper notice = new ToolbarHelper(1);
		WarningViews warningViews = new WarningViews();
		warningViews.container = (ViewGroup) findViewById(R.id.warn_layout);
		TextView firstLabel = warningViews.firstLabel = (TextView) findViewById(R.id.warning_text_first);
		TextView secondLabel = warningViews.secondLabel = (TextView) findViewById(R.id.warning_text_second);
		firstLabel.setText("");
		secondLabel.setText("");
		notice.controls = warningViews;
		notice.secondaryIcon = (ImageView) findViewById(R.id.warn_icon2);
		notice.primaryIcon = (ImageView) findViewById(R.id.warn);
		noticeView = notice;
		titleText.setText(AppHelpers.getAppString(R.string.server_started));

		ToolbarHelper sizedNotice = noticeView;
		AppHelpers.getScreenInfo();
		WarningViews controls = (WarningViews) sizedNotice.controls;
		WindowManager windowManager = (WindowManager) App.instance.getApplicationContext().getSystemService(Context.WINDOW_SERVICE);
		DisplayMetrics metrics = new DisplayMetrics();
		windowManager.getDefaultDisplay().getMetrics(metrics);
		float screenHeight = metrics.heightPixels;
		WindowManager secondWindowManager = (WindowManager) App.instance.getApplicationContext().getSystemService(Context.WINDOW_SERVICE);
		DisplayMetrics secondMetrics = new DisplayMetrics();
		secondWindowManager.getDefaultDisplay().getMetrics(secondMetrics);
		Math.max(screenHeight, secondMetrics.widthPixels);
		controls.firstLabel.setTextSize(TypedValue.COMPLEX_UNIT_SP, AppHelpers.getBaseTextSize());
		controls.secondLabel.setTextSize(TypedValue.COMPLEX_UNIT_SP, AppHelpers.getBaseTextSize());
		AppHelpers.getScreenInfo();

		// The warning icons are hidden in landscape orientation
		int primaryVisibility = App.instance.getApplicationContext().getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE ? View.GONE : View.VISIBLE;
		ImageView primaryIcon = (ImageView) sizedNotice.primaryIcon;
		primaryIcon.setVisibility(primaryVisibility);
		int secondaryVisibility = App.instance.getApplicationContext().getResources().getConfiguration().orientation != Configuration.ORIENTATION_LANDSCAPE ? View.VISIBLE : View.GONE;
		ImageView secondaryIcon = (ImageView) sizedNotice.secondaryIcon;
		secondaryIcon.setVisibility(secondaryVisibility);

		// Screens with offsetX above 8.5 get larger icons. For example, 9.0 gives a 50dp size and
		// 20dp top margin, while 8.0 keeps 35dp and 10dp.
		int iconSize = AppHelpers.dpToPx(35.0f);
		int iconMargin = AppHelpers.dpToPx(10.0f);
		if (AppHelpers.getScreenInfo().offsetX > 8.5d) {
			iconSize = AppHelpers.dpToPx(50.0f);
			iconMargin = AppHelpers.dpToPx(20.0f);
		}
		secondaryIcon.getLayoutParams().height = iconSize;
		secondaryIcon.getLayoutParams().width = iconSize;
		((ViewGroup.MarginLayoutParams) secondaryIcon.getLayoutParams()).topMargin = iconMargin;
		secondaryIcon.requestLayout();
		((LinearLayout.LayoutParams) primaryIcon.getLayoutParams()).topMargin = iconMargin;
		primaryIcon.requestLayout();

		titleText.setTextSize(TypedValue.COMPLEX_UNIT_SP, AppHelpers.getBaseTextSize() + 4);
		subtitleText.setTextSize(TypedValue.COMPLEX_UNIT_SP, AppHelpers.getBaseTextSize() + 4);
		header.init();

		secondPanel.d();
		firstPanel.d();

		// There are three padding tiers: 8.5 or less gives 25dp, above 8.5 gives 30dp, and above
		// 9.3 gives 35dp. For example, 9.0 gives 30dp top and bottom.
		int defSize = AppHelpers.dpToPx(25.0f);
		if (AppHelpers.getScreenInfo().offsetX > 8.5d) {
			defSize = AppHelpers.dpToPx(30.0f);
			if (AppHelpers.getScreenInfo().offsetX > 9.3d) {
				defSize = AppHelpers.dpToPx(35.0f);
			}
		}
		infoPanel.setPadding(0, defSize, 0, defSize);

		// The threshold here is 8.3, not 8.5, so at 8.4 the title gets 50dp bottom padding while
		// the icons stay at 35dp.
		int spacing = AppHelpers.dpToPx(35.0f);
		if (AppHelpers.getScreenInfo().offsetX > 8.3d) {
			spacing = AppHelpers.dpToPx(50.0f);
		}
		titleText.setPadding(0, 0, 0, spacing);

		// Registration unpauses the server, sets this as its session and stores this as
		// state.client under the state's semaphore, the same way onDestroy clears it.
		TransferServer server = TransferServer.INSTANCE;
		server.setPaused(false);
		server.setSession(this);
		ConnectionState state = server.state;
		Semaphore callbackLock = state.lock;
		callbackLock.acquireUninterruptibly();
		state.client = this;
		callbackLock.release();
		server.awaitGate();

		// The Timer stored here is cancelled in onDestroy; holder ties the helper back to this
		// activity.
		DatabaseViewHelper helper = new DatabaseViewHelper(10);
		helper.extra = new Timer();
		helper.holder = this;
		connectionHelper = helper;

		Intent intent = getIntent();
		// An upload-only launch enables the settings without taking the pending batch. Otherwise
		// the batch is taken and its count decides the branch.
		if (intent.getBooleanExtra("justToUpload", false)) {
			AppSettings settings = AppSettings.INSTANCE;
			Semaphore lock = settings.lock;
			lock.acquireUninterruptibly();
			settings.enabled = true;
			settings.debug = true;
			lock.release();
		} else {
			SavedState batch = PendingBatch.takeBatch();
			AppSettings settings = AppSettings.INSTANCE;
			int count = batch.count();
			Semaphore lock = settings.lock;

			// A non-empty batch, for example count 3, disables both settings flags and runs a
			// TransferTask with type 2 and a fresh ZipManager id. An empty batch enables them
			// instead.
			if (count > 0) {
				lock.acquireUninterruptibly();
				settings.enabled = false;
				settings.debug = false;
				lock.release();
				long taskId = ZipManager.instance.nextId();
				TaskExecutor.execute(new TransferTask(settings, batch, taskId, 2));
			} else {
				lock.acquireUninterruptibly();
				settings.enabled = true;
				settings.debug = true;
				lock.release();
			}
		}
		AppUtils.logEvent("ServerView");
		AppUtils.logEventOnce("ServerView_UNIQUE");
		AppUtils.logEvent("TransferView");

		applyTheme();
		permChecker = new ConnectivityUtils(this);

		// When ConnectivityUtils reports access, C_2.m is called and the method returns. Otherwise
		// ServerTask with code 1 is posted to the main thread after 1000 ms.
		if (ConnectivityUtils.hasAccess(Logger2.forFiles())) {
			C_2.m(this);
			return;
		}
		AppHelpers.runOnMainThreadDelayed(1000, new ServerTask(this, 1));
	}

	@Override
	public final void onDestroy() {
		// A duplicate only resets its own flag, so the static flag and server registration of the
		// live instance stay intact.
		if (isDuplicate) {
			isDuplicate = false;
			super.onDestroy();
			return;
		}

		// Teardown reverses onCreate's registration. It clears the flag, cancels the helper's
		// Timer, cancels this activity's transfer tasks, waits on the gate, clears state.client
		// under its lock, and finally drops the session.
		isInstanceActive = false;
		((Timer) connectionHelper.extra).cancel();
		TransferTasks.cancelAll(this);
		TransferServer server = TransferServer.INSTANCE;
		server.awaitGate();

		ConnectionState state = server.state;
		Semaphore callbackLock = state.lock;
		callbackLock.acquireUninterruptibly();
		state.client = null;
		callbackLock.release();

		server.setSession(null);
		super.onDestroy();
	}

	@Override
	public final void onResume() {
		super.onResume();
		applyTheme();

		// The first resume follows onCreate, so it only sets hasResumed and starts the session.
		// Later resumes check for changed settings.
		if (hasResumed) {
			DatabaseViewHelper helper = connectionHelper;
			ServerSettings settings = serverState;
			TransferServer server = TransferServer.INSTANCE;
			check: {
				if (server.isRunning()) {
					// Restart only when the address or password settings changed since the server started
					if (settings.port == ServerSettings.getPort()) {
						boolean passwordToggleChanged = settings.passwordEnabled != AppUtils.getBooleanPref("set_password");
						boolean passwordChanged = !settings.password.equals(AppUtils.getStringPref("password"));
						if (!passwordToggleChanged && !passwordChanged) {
							break check;
						}
					}
					// The connected flag is read under its own semaphore; startServer runs only
					// when the server reports a connection.
					ConnectionState state = server.state;
					Semaphore connectedLock = state.connectedLock;
					connectedLock.acquireUninterruptibly();
					boolean connected = state.connected;
					connectedLock.release();
					if (connected) {
						helper.startServer();
					}
				}
			}
			// This runs after the labelled block in every later resume, so a stopped server always
			// gets a new session.
			if (!server.isRunning()) {
				helper.startSession();
			}
			return;
		}
		hasResumed = true;
		connectionHelper.startSession();
	}

	@Override
	public final BaseActivity getSource() {
		return this;
	}
}
