/*
 * Runs one of two fixed actions on its target, picked by kind: kind 0 reports true to a
 * ServerCallback, any other kind sets a boolean field of its target false.
 */
package app.transfer.session;

import app.server.ui.ServerCallback;

import com.google.android.gms.internal.ads.tn;

public final class ActionRunnable implements Runnable {
	public final int kind;
	public final Object target;
 
	public ActionRunnable(Object obj, int i) {
		this.kind = i;
		this.target = obj;
	}

	@Override
	public final void run() {
		int kind = this.kind;
		Object obj = this.target;
		switch (kind) {
			case 0:
				ServerCallback serverCallback = (ServerCallback) obj;
				serverCallback.onResult(true);
				return;
			default:
				tn tnVar = (tn) obj;
				tnVar.s = false;
				return;
		}
	}
}
