// Stand-in for the analytics transport's guard of its event store.
package app.sync;

public interface SyncGuard {
}
