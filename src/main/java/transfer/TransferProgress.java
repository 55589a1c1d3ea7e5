package transfer;

import java.util.ArrayList;

import app.core.ResultCallback;

/**
 * Whether a send is running, with the views told when that changes.
 */
public final class TransferProgress {
    public boolean running;
    public final ArrayList<ResultCallback> listeners = new ArrayList<>();

    // Tells every listener the current running state.
    public void notifyChanged() {
        for (ResultCallback listener : this.listeners) {
            listener.onResult(this.running);
        }
    }
}
