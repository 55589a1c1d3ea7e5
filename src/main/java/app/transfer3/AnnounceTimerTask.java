package app.transfer3;

import java.util.TimerTask;

/** A {@code TimerTask} that sends the receiver's discovery announcement on a new thread. */
public final class AnnounceTimerTask extends TimerTask {
    public final TransferState state;
    public final int session;
    public final String message;
    public final int[] counter;

    /**
     * Creates a new AnnounceTimerTask.
     *
     * @param session the session number the announcement belongs to
     * @param message the message to broadcast
     * @param counter a counter to track the announcement attempts
     */
    public AnnounceTimerTask(TransferState context, final int session, final String message, final int[] counter) {
        this.state = context;
        this.session = session;
        this.message = message;
        this.counter = counter;
    }

    @Override
    public final void run() {
        // Each tick sends on a fresh thread, so a slow network call never delays the timer. The
        // counter value only rides along: the chosen constructor ignores it and builds kind 0.
        new Thread(
            new ActionRunnable(state, session, message, counter[0])
        ).start();
        // The counter is written only here, on the timer's single thread.
        counter[0]++;
    }
}
