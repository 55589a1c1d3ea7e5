// Stand-in for the analytics transport's error when its event store can't be reached.
package app.sync;

public final class SyncException extends RuntimeException {
}
