package app.worker;

import app.work.WorkConstraints;
import app.work.WorkData;

/**
 * Everything about one piece of work: which worker runs it, its input and output, its timing,
 * constraints and retry policy. State 1 is enqueued; backoff policy 1 is linear and out-of-quota
 * policy 1 runs it as a normal job.
 */
public final class WorkEntry {
    public String id;
    public String workerClassName;
    public int state = 1;
    public String inputMergerClassName;
    public WorkData input = WorkData.EMPTY;
    public WorkData output = WorkData.EMPTY;
    public long initialDelay;
    public long intervalDuration;
    public long flexDuration;
    public WorkConstraints constraints = WorkConstraints.NONE;
    public int runAttemptCount;
    public int backoffPolicy = 1;
    public long backoffDelayDuration = 30000L;
    public long periodStartTime;
    public long minimumRetentionDuration;
    public long scheduleRequestedAt = -1L;
    public boolean expedited;
    public int outOfQuotaPolicy = 1;

    public WorkEntry() {
    }

    public WorkEntry(String id, String workerClassName) {
        this.id = id;
        this.workerClassName = workerClassName;
    }
}
