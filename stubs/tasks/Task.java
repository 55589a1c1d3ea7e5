// Stand-in for the Play services Task: a result, failure or cancellation that listeners queued
// on it receive once it is complete.
package tasks;

import java.util.ArrayList;

public final class Task {
    public final Queue queue = new Queue();
    public boolean cancelled;
    private boolean complete;
    private Object result;
    private Exception exception;

    /**
     * The listeners waiting for the task; drain hands them the finished task.
     */
    public static final class Queue {
        private final ArrayList<TaskRunner> runners = new ArrayList<>();

        public synchronized void enqueue(TaskRunner runner) {
            runners.add(runner);
        }

        synchronized ArrayList<TaskRunner> takeAll() {
            ArrayList<TaskRunner> taken = new ArrayList<>(runners);
            runners.clear();
            return taken;
        }
    }

    public synchronized boolean isComplete() {
        return complete;
    }

    public synchronized boolean isSuccessful() {
        return complete && !cancelled && exception == null;
    }

    public synchronized Object getResult() {
        if (!complete) {
            throw new IllegalStateException("Task is not yet complete");
        }
        if (exception != null) {
            throw new RuntimeException(exception);
        }
        return result;
    }

    public synchronized Exception getException() {
        return exception;
    }

    public void setResult(Object value) {
        synchronized (this) {
            if (complete) {
                throw new IllegalStateException("Task is already complete");
            }
            complete = true;
            result = value;
        }
        drain();
    }

    public void setException(Exception e) {
        synchronized (this) {
            if (complete) {
                throw new IllegalStateException("Task is already complete");
            }
            complete = true;
            exception = e;
        }
        drain();
    }

    // Runs the queued listeners if the task is complete; later listeners wait for the next drain
    public void drain() {
        if (!isComplete()) {
            return;
        }
        for (TaskRunner runner : queue.takeAll()) {
            runner.run(this);
        }
    }
}
