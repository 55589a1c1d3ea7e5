package dispatch;

import android.os.Handler;
import android.os.Message;

/**
 * Callback of the main-thread handler: a message carrying a task runs that task.
 */
public final class DispatchAction implements Handler.Callback {
    public final int kind;

    public DispatchAction(int kind) {
        this.kind = kind;
    }

    @Override
    public final boolean handleMessage(Message message) {
        if (message.obj instanceof Runnable) {
            ((Runnable) message.obj).run();
            return true;
        }
        return false;
    }
}
