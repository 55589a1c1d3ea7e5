/*
 * Static registry of transfer ids and their notifications, guarded by taskLock. startTask takes
 * the next id, marks tasks active and posts a TransferTask to the main thread. getTask resolves an
 * id to its listener, or to a no-op listener. finishTask sends the finishing call, moves the
 * notification to finishedTasks and posts a DeferredTask once no task remains. cancelAll removes
 * every tracked notification from the status bar.
 */
package app.transfer.session;

import app.platform.AppHelpers;
import app.transfer4.TransferTask;
import app.ui.actions.DeferredTask;

import base.BaseActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.concurrent.Semaphore;

public abstract class TransferTasks {
	public static final Semaphore taskLock = new Semaphore(1);
	/**
	 * Incremented before use, so the first id is 1.
	 */
	public static long nextTaskId = 0;
	public static final HashMap tasks = new HashMap();
	public static boolean hasActiveTasks = false;
	public static final ArrayList finishedTasks = new ArrayList();
 
	public static void cancelAll(BaseActivity baseActivity) {
		taskLock.acquireUninterruptibly();
		boolean z = hasActiveTasks;
		if (tasks.keySet() != null && tasks.keySet().size() > 0) {
			ArrayList<Long> arrayList = new ArrayList<Long>(tasks.keySet());
			for (Long l : arrayList) {
				TransferNotification transferNotification = (TransferNotification) tasks.get(l);
				transferNotification.manager.cancel(transferNotification.notificationId);
			}
		}
		ArrayList arrayList2 = finishedTasks;
		if (arrayList2.size() > 0) {
			Iterator it = arrayList2.iterator();
			while (it.hasNext()) {
				TransferNotification transferNotification2 = (TransferNotification) it.next();
				transferNotification2.manager.cancel(transferNotification2.notificationId);
			}
			arrayList2.clear();
		}
		taskLock.release();
		// Posted after taskLock is released, and only when hasActiveTasks was set at the time of
		// the check.
		if (z) {
			AppHelpers.runOnMainThreadDelayed(0, new DeferredTask(baseActivity, true, 8));
		}
	}

	public static ProgressListener getTask(long j) {
		taskLock.acquireUninterruptibly();
		ProgressListener progressListener = (ProgressListener) tasks.get(Long.valueOf(j));
		taskLock.release();
		// Unknown or finished ids get a new NoOpProgressListener, so callers never receive null.
		return progressListener != null ? progressListener : new NoOpProgressListener();
	}

	public static void finishTask(boolean z, long j) {
		if (z) {
			getTask(j).showFailed();
		} else {
			getTask(j).showStarted();
		}
		// The session is read before taskLock is taken, so that lock and stateLock are never held
		// together.
		BaseActivity source = TransferServer.INSTANCE.getSession().getSource();
		taskLock.acquireUninterruptibly();
		TransferNotification transferNotification = (TransferNotification) tasks.remove(Long.valueOf(j));
		if (transferNotification != null) {
			finishedTasks.add(transferNotification);
		}
		// An empty map means the last task has just finished.
		if (tasks.keySet().size() <= 0) {
			AppHelpers.runOnMainThreadDelayed(0, new DeferredTask(source, false, 8));
		}
		taskLock.release();
	}

	public static long startTask(TransferOptions transferOptions) {
		BaseActivity source = TransferServer.INSTANCE.getSession().getSource();
		taskLock.acquireUninterruptibly();
		hasActiveTasks = true;
		long j = nextTaskId + 1;
		nextTaskId = j;
		taskLock.release();
		AppHelpers.runOnMainThreadDelayed(0, new TransferTask(source, j, transferOptions));
		return j;
	}
}
