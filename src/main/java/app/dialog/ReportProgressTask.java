/*
 * Runnable that calls target.p with the stored start, end and text, then releases done, so a
 * thread that posted it can block until it has run.
 */
package app.dialog;

import com.google.android.gms.internal.ads.tn;

import java.util.concurrent.Semaphore;

public final class ReportProgressTask implements Runnable {
    public final tn target;
    public final String text;
    public final long start;
    public final long end;
    public final Semaphore done;

    public ReportProgressTask(tn target, String text, long start, long end, Semaphore done) {
        this.target = target;
        this.text = text;
        this.start = start;
        this.end = end;
        this.done = done;
    }

    @Override
    public final void run() {
        tn target = this.target;
        String text = this.text;
        target.p(start, end, text);
        // Released only after p returns, so the waiting thread never proceeds before the update
        // has been applied.
        done.release();
    }
}
