package app.work;

import java.util.HashSet;

/**
 * Content URIs whose changes let a piece of work run.
 */
public final class ContentUriTriggerSet {
    public final HashSet triggers = new HashSet();
}
