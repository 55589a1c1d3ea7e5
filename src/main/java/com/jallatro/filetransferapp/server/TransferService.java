/*
 * Runs as a foreground service that shows a transfer notification. onStartCommand treats
 * actionCode 2 as a stop request and stops itself on a null intent. Otherwise it builds a
 * TransferNotification whose tap opens the receive, send or server screen, registers it in
 * TransferTasks by id, enters the foreground, and posts a TaskRunner or an ArtworkLoader.
 * stopTransfer republishes the notification and leaves the foreground, stopping the service only
 * when told to.
 */
package com.jallatro.filetransferapp.server;

import compat.NotificationBuilder;

import app.util.AppUtils;

import android.app.PendingIntent;
import android.app.Service;
import android.content.Intent;
import android.os.IBinder;
import android.widget.RemoteViews;

import com.jallatro.filetransferapp.device_to_device.receive.RecvActivity;
import com.jallatro.filetransferapp.device_to_device.send.SendActivity;
import com.jallatro.filetransferapp.server.ServerUI.ServerActivity;

import java.util.concurrent.Semaphore;

import app.files.model.ArtworkLoader;

import app.transfer.session.TransferNotification;
import app.transfer.session.TransferTasks;

import media.TaskRunner;

import app.platform.AppHelpers;

public class TransferService extends Service {

	/**
	 * This is true only after startForeground succeeded, so stopTransfer calls stopForeground at
	 * most once per start.
	 */
	public boolean isForeground = false;
	public TransferNotification transferNotifier;


	public static final int DEFAULT_ACTION_CODE;

	static {
		DEFAULT_ACTION_CODE = 0;
	}

	/**
	 * With completely false the service stays alive but no longer in the foreground; with true it
	 * also calls stopSelf.
	 */
	public final void stopTransfer(boolean completely) {
		if (isForeground) {
			TransferNotification notifier = transferNotifier;
			if (notifier != null) {
				// Clears the ongoing flag before the notification is published again
				notifier.builder.setFlag(2, false);
				notifier.publish();
			}
			// Passing false leaves the republished notification on screen.
			stopForeground(false);
			isForeground = false;
		}

		if (completely) {
			stopSelf();
		}
	}

	@Override
	public final IBinder onBind(Intent intent) {
		return null;
	}

	@Override
	public final int onStartCommand(Intent intent, int flags, int startId) {
		// The stop request is checked before the null check, so a stop intent never builds a
		// notification.
		if ((intent != null) && intent.getIntExtra("actionCode", -1) == 2) {
			stopTransfer(intent.getBooleanExtra("completely", false));
			return START_NOT_STICKY;
		}

		if (intent == null) {
			AppUtils.logEvent("TransferService_start_err_intent_is_null");
			stopTransfer(true);
			return START_NOT_STICKY;
		}

		PendingIntent pi = (PendingIntent) intent.getParcelableExtra("pi");
		boolean sending = intent.getBooleanExtra("isSending", false);
		boolean zipping = intent.getBooleanExtra("isZipping", false);
		String fileName = intent.getStringExtra("title");
		long transferTaskId = intent.getLongExtra("id", -1L);
		transferNotifier = new TransferNotification(this);

		int type = intent.getIntExtra("class", -1);

		// A class extra of 1 opens RecvActivity and 2 opens SendActivity; any other value,
		// including the missing default of -1, opens ServerActivity.
		Class<?> activityClass = (type == 1) ? RecvActivity.class : (type == 2) ? SendActivity.class : ServerActivity.class;
		PendingIntent linkPI = PendingIntent.getActivity(this, 0, new Intent(this, activityClass), PendingIntent.FLAG_IMMUTABLE);
		TransferNotification notifier = transferNotifier;
		notifier.builder.contentIntent = linkPI;
		// Entries are keyed by the id extra, which is -1 when missing; a repeated id replaces the
		// earlier notifier.
		Semaphore lock = TransferTasks.taskLock;
		lock.acquireUninterruptibly();
		TransferTasks.tasks.put(transferTaskId, notifier);
		lock.release();
		// If startForeground throws, the failure is logged and isForeground stays false.
		try {
			TransferNotification current = transferNotifier;
			int notificationId = current.notificationId;
			RemoteViews remoteViews = current.remoteViews;
			NotificationBuilder builder = current.builder;
			builder.contentView = remoteViews;
			startForeground(notificationId, builder.build());
			isForeground = true;
		} catch (Exception e) {
			AppUtils.logEvent("TransferService_startForeground_err1");
			e.getLocalizedMessage();
		}

		// Zipping posts a TaskRunner with code 12; otherwise an ArtworkLoader gets the file name
		// and the sending flag.
		if (zipping) {
			AppHelpers.runOnMainThreadDelayed(0, new TaskRunner(transferNotifier, 12, fileName));
		} else {
			AppHelpers.runOnMainThreadDelayed(0, new ArtworkLoader(transferNotifier, fileName, sending));
		}
		return super.onStartCommand(intent, flags, startId);
	}
}
