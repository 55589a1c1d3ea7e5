// Stand-in for the Play services Tasks executors.
package tasks;

import exec.ExecutorHolder;

public final class TaskExecutors {
    public static final ExecutorHolder defaultExecutor = new ExecutorHolder();
}
