// Stand-in for the uploader of Firebase's event transport: the stores it reads and records into.
package app.scheduling;

public final class EventUploader {
    public Object eventStore;
    public Object metricsStore;
}
