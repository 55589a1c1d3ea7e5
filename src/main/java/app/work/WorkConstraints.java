package app.work;

/**
 * What the device must offer before a piece of work runs. Network types: 1 none needed, 4 not
 * roaming, 5 metered.
 */
public final class WorkConstraints {
    /** No constraint at all. */
    public static final WorkConstraints NONE = new WorkConstraints(0);

    public int requiredNetworkType = 1;
    public boolean requiresCharging;
    public boolean requiresDeviceIdle;
    public boolean requiresBatteryNotLow;
    public boolean requiresStorageNotLow;
    public long triggerContentUpdateDelay = -1L;
    public long triggerMaxContentDelay = -1L;
    public ContentUriTriggerSet contentUriTriggers = new ContentUriTriggerSet();

    public WorkConstraints(int unused) {
    }
}
