// Stand-in for the analytics transport's guarded access to its event store. Analytics keeps
// nothing, so no store work is run.
package app.store;

import app.sync.SyncGuard;

public final class GuardedRunner implements SyncGuard {
    public final Object runGuarded(Object block) {
        return null;
    }
}
