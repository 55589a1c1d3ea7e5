// Stand-in for the Play services Tasks listener entry: runs one listener on its executor once the
// task is complete.
package tasks;

import java.util.concurrent.Executor;

public final class TaskRunner {
    public final Executor executor;
    public final Object listener;

    public TaskRunner(Executor executor, SuccessListener listener) {
        this.executor = executor;
        this.listener = listener;
    }

    public TaskRunner(Executor executor, FailureListener listener) {
        this.executor = executor;
        this.listener = listener;
    }

    public TaskRunner(Executor executor, CompleteListener listener) {
        this.executor = executor;
        this.listener = listener;
    }

    // Hands the finished task to the listener if the listener cares about how it ended
    public void run(Task task) {
        if (listener instanceof CompleteListener) {
            executor.execute(() -> ((CompleteListener) listener).onComplete(task));
        } else if (listener instanceof SuccessListener && task.isSuccessful()) {
            executor.execute(() -> ((SuccessListener) listener).onSuccess(task.getResult()));
        } else if (listener instanceof FailureListener && !task.isSuccessful() && !task.cancelled) {
            executor.execute(() -> ((FailureListener) listener).onFailure(task.getException()));
        }
    }
}
