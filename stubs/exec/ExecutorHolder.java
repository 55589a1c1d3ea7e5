// Stand-in for the Play services Tasks executor that runs listeners on the calling thread.
package exec;

import java.util.concurrent.Executor;

public final class ExecutorHolder implements Executor {
    @Override
    public void execute(Runnable command) {
        command.run();
    }
}
