// Stand-in for a work queue of the ad SDK, created with its kind. Ads never load, so nothing is
// queued on it.
package tasks;

public final class TaskQueue {
    public final int kind;

    public TaskQueue(int kind) {
        this.kind = kind;
    }
}
