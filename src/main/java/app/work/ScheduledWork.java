package app.work;

import java.util.HashSet;
import java.util.UUID;

import app.worker.WorkEntry;

/**
 * A piece of work as built to be scheduled: its id, what to run and its tags.
 */
public final class ScheduledWork {
    public UUID id;
    public WorkEntry spec;
    public HashSet tags;
}
