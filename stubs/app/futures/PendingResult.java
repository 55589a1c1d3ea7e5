// Stand-in for the ad SDK's listenable result of a background task; the stand-in's tasks finish
// at once, so it is complete when handed out.
package app.futures;

public final class PendingResult {
    // the failure of the task, or null
    public Throwable error;
}
