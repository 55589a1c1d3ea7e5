// Stand-in for a listener node of the future implementation: a task, its executor and the next
// node in the listener stack.
package concurrent;

import java.util.concurrent.Executor;

public final class Listener {
    public final Runnable task;
    public final Executor executor;
    public Listener next;

    public Listener(Runnable task, Executor executor) {
        this.task = task;
        this.executor = executor;
    }
}
