/*
 * Shows one transfer as a custom-view Android notification and reports its progress there. The
 * constructor takes an id from a shared counter, colours the RemoteViews for light or dark mode
 * and builds a silent notification; on API 26 and up it also registers the channel. onProgress
 * throttles reports under updateLock and posts ProgressUpdate to the main thread. showStarted and
 * showFailed set cancelled and post StatusUpdate, after which queued progress updates are skipped.
 * View changes go through the setters and appear only when publish rebuilds and re-posts the
 * notification.
 */
package app.transfer.session;

import compat.AudioAttributesHelper;
import compat.NotificationBuilder;
import compat.CustomViewStyle;
import app.platform.AppHelpers;
import app.ui.holder.NotificationChannelHelper;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.os.Build;
import android.widget.RemoteViews;

import com.jallatro.filetransferapp.App;
import com.jallatro.filetransferapp.R;
import com.jallatro.filetransferapp.server.TransferService;
import com.google.android.gms.internal.ads.VE;

import java.util.concurrent.Semaphore;
import java.util.concurrent.atomic.AtomicBoolean;

public final class TransferNotification implements ProgressListener {
	public static final Semaphore idLock = new Semaphore(1);
	/**
	 * Shared id counter guarded by idLock; it is incremented before it is read, so the first
	 * notification gets id 2.
	 */
	public static int nextId = 1;
	public static final String channelId = AppHelpers.getAppString(2131821215);
	public final AtomicBoolean cancelled = new AtomicBoolean(false);
	public final AtomicBoolean done = new AtomicBoolean(false);
	/**
	 * -1 never equals a percentage computed from non-negative sizes, so the first report counts as
	 * a change.
	 */
	public int lastProgress = -1;
	/**
	 * Starting at 0 makes the first elapsed time the whole epoch time, so the first report always
	 * passes the throttle.
	 */
	public long lastUpdateTime = 0;
	public final Semaphore updateLock = new Semaphore(1);
	public final int notificationId;
	public final NotificationManager manager;
	public final RemoteViews remoteViews;
	public final NotificationBuilder builder;
 
	public TransferNotification(TransferService transferService) {
		// idLock makes the increment and the read one step for threads that construct
		// notifications at the same time.
		idLock.acquireUninterruptibly();
		int i = nextId + 1;
		nextId = i;
		idLock.release();
		this.notificationId = i;
		NotificationManager notificationManager = (NotificationManager) transferService.getSystemService("notification");
		this.manager = notificationManager;
		RemoteViews remoteViews = new RemoteViews(transferService.getPackageName(), 2131493001);
		this.remoteViews = remoteViews;
		// Dark theme check
		boolean z = (App.instance.getApplicationContext().getResources().getConfiguration().uiMode & 48) == 32;
		String str = "#0f0f0f";
		int parseColor = Color.parseColor(z ? "#ffffff" : str);
		remoteViews.setInt(R.id.title, "setTextColor", parseColor);
		if (Build.VERSION.SDK_INT >= 31) {
			int parseColor2 = Color.parseColor(z ? "#FE4C40" : "#f0155b");
			String str2 = "#424242";
			if (!z) {
				str2 = "#eeeeee";
			}
			int parseColor3 = Color.parseColor(str2);
			ColorStateList valueOf = ColorStateList.valueOf(parseColor2);
			ColorStateList valueOf2 = ColorStateList.valueOf(parseColor3);
			VE.s(remoteViews, valueOf);
			VE.y(remoteViews, valueOf2);
		}
		// Eight zero hex digits make the background fully transparent.
		remoteViews.setInt(R.id.notification_background, "setBackgroundColor", Color.parseColor("#00000000"));
		remoteViews.setInt(R.id.tv_notification_status, "setTextColor", parseColor);
		remoteViews.setInt(R.id.iv_notification_app_icon, "setColorFilter", parseColor);
		NotificationBuilder notificationBuilder = new NotificationBuilder(transferService, "transfer_channel_id");
		notificationBuilder.setFlag(8, true);
		notificationBuilder.priority = 0;
		notificationBuilder.setFlag(16, false);
		Notification notification = notificationBuilder.notification;
		// With the sound nulled and the builder marked silent, the notification is built without a
		// sound for each publish.
		notification.sound = null;
		notification.audioStreamType = -1;
		notification.audioAttributes = AudioAttributesHelper.build(AudioAttributesHelper.setUsage(AudioAttributesHelper.setContentType(AudioAttributesHelper.newBuilder(), 4), 5));
		notificationBuilder.silent = true;
		notificationBuilder.setStyle(new CustomViewStyle());
		this.builder = notificationBuilder;
		// Initial view: a status text, an empty hidden bar and an icon; nothing shows until the
		// first publish.
		setStatusText(AppHelpers.getAppString(2131821250));
		remoteViews.setProgressBar(R.id.pb_progress, 100, 0, false);
		setProgressVisible(false);
		setIcon(2131165483);
		if (Build.VERSION.SDK_INT >= 26) {
			NotificationChannelHelper.init();
			NotificationChannel channel = NotificationChannelHelper.createChannel(channelId);
			NotificationChannelHelper.configure(channel);
			channel.setDescription(AppHelpers.getAppString(2131821216));
			notificationManager.createNotificationChannel(channel);
		}
	}

	@Override
	public final void showStarted() {
		// Setting cancelled before posting makes any ProgressUpdate still in the main-thread queue
		// skip itself.
		this.cancelled.set(true);
		AppHelpers.runOnMainThreadDelayed(0, new StatusUpdate(this, 0));
	}

	@Override
	public final void showFailed() {
		this.cancelled.set(true);
		AppHelpers.runOnMainThreadDelayed(0, new StatusUpdate(this, 1));
	}

	@Override
	public final void onProgress(String str, long j, long j2, boolean z) {
		// Truncated percentage, e.g. 512 of 2048 bytes gives 0.25 * 100 = 25. If j2 is 0, the
		// division gives NaN or infinity, and the int cast turns NaN into 0 and positive infinity
		// into Integer.MAX_VALUE.
		int i = (int) ((j * 1.0d) / j2 * 100.0d);
		boolean z2 = false;
		this.updateLock.acquireUninterruptibly();
		long currentTimeMillis = System.currentTimeMillis() - this.lastUpdateTime;
		// Throttle updates: at most once a second, and only on change unless 2 seconds passed
		if (currentTimeMillis > 1000 && (this.lastProgress != i || currentTimeMillis > 2000)) {
			// Example: 25% was published 1.5 s ago, so 25% is dropped and 26% passes; after 2.5 s
			// even 25% passes.
			z2 = true;
		}
		if (z2) {
			// Time and value are stored under the lock, so two callers cannot both pass for the
			// same window.
			this.lastUpdateTime = System.currentTimeMillis();
			this.lastProgress = i;
		}
		this.updateLock.release();
		// The post happens after the lock is released, so the lock is never held across the
		// handoff.
		if (z2) {
			AppHelpers.runOnMainThreadDelayed(0, new ProgressUpdate(this, z, str, i));
		}
	}

	/**
	 * Sets both the status-bar icon and the image in the custom view.
	 */
	public final void setIcon(int i) {
		this.builder.notification.icon = i;
		this.remoteViews.setImageViewResource(R.id.iv_notification_app_icon, i);
	}

	public final void setProgressVisible(boolean z) {
		// 0 and 8 are View.VISIBLE and View.GONE.
		this.remoteViews.setViewVisibility(R.id.pb_progress, z ? 0 : 8);
	}

	public final void setStatusText(String str) {
		this.remoteViews.setTextViewText(R.id.tv_notification_status, str);
	}

	public final void publish() {
		// The RemoteViews are attached again before each build, so every publish carries the
		// latest changes; notify with the same id replaces the earlier notification.
		this.builder.contentView = this.remoteViews;
		this.manager.notify(this.notificationId, this.builder.build());
	}
}
