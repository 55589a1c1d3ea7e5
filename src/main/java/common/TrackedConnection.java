package common;

import android.content.ServiceConnection;

/**
 * A service connection that is bound and unbound as it is, without ConnectionTracker keeping its
 * own record of it.
 */
public interface TrackedConnection extends ServiceConnection {
}
