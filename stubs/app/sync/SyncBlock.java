// Stand-in for a block of work run under the lock of Firebase's event transport store.
package app.sync;

public interface SyncBlock {
    Object execute();
}
