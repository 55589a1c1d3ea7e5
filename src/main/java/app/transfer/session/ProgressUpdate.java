/*
 * Main-thread step that draws one throttled percentage into its notification's custom view and
 * republishes it.
 */
package app.transfer.session;

public final class ProgressUpdate implements Runnable {
	public final TransferNotification owner;
	public final boolean failed;
	public final String text;
	public final int progress;
 
	public ProgressUpdate(TransferNotification notification, boolean z, String str, int i) {
		this.owner = notification;
		this.failed = z;
		this.text = str;
		this.progress = i;
	}

	@Override
	public final void run() {
		TransferNotification n = owner;
		// Both finishing calls set cancelled first, so an update still queued never overwrites the
		// final status.
		if (!n.cancelled.get()) {
			// The boolean passed to onProgress chooses between two icons.
			n.setIcon(this.failed ? 2131165499 : 2131165377);
			String appString = this.text;
			n.setStatusText(appString);
			n.builder.setFlag(2, true);
			n.setProgressVisible(true);
			n.remoteViews.setProgressBar(2131296741, 100, this.progress, false);
			n.publish();
		}
	}
}
