/*
 * Main-thread step that puts a TransferNotification into its final state. Kind 0 follows
 * showStarted and any other kind follows showFailed. Each sets a status text and an icon, clears
 * builder flag 2 that ProgressUpdate sets, hides the progress bar and publishes.
 */
package app.transfer.session;

import app.platform.AppHelpers;

public final class StatusUpdate implements Runnable {
	public final int kind;
	public final TransferNotification owner;
 
	public StatusUpdate(TransferNotification notification, int i) {
		this.kind = i;
		this.owner = notification;
	}

	@Override
	public final void run() {
		int kind = this.kind;
		TransferNotification tn = this.owner;
		switch (kind) {
			case 0:
				tn.setStatusText(AppHelpers.getAppString(2131820751));
				tn.setIcon(2131165358);
				tn.builder.setFlag(2, false);
				tn.setProgressVisible(false);
				tn.publish();
				return;
			default:
				tn.setIcon(2131165356);
				tn.setProgressVisible(false);
				tn.builder.setFlag(2, false);
				String appString = AppHelpers.getAppString(2131821212);
				tn.setStatusText(appString);
				tn.setProgressVisible(false);
				tn.publish();
				return;
		}
	}
}
