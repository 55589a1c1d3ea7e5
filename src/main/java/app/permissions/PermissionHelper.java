package app.permissions;

import app.core.ResultCallback;
import app.log.Logger2;
import app.net.ConnectivityUtils;

/**
 * A pending storage-permission request: the kind asked for, who hears the outcome and what asks
 * the system. Which permissions a kind needs, and whether they are held, come from
 * ConnectivityUtils.
 */
public final class PermissionHelper {
    // The Logger2 storage kind being requested.
    public Object logger;
    // The ResultCallback told whether access is held.
    public Object resultCallback;
    // The PermissionRequester that starts the system request.
    public Object requester;

    public static String[] getPermissions(Logger2 kind) {
        return ConnectivityUtils.permissionsFor(kind);
    }

    public static boolean isGranted(Logger2 kind) {
        return ConnectivityUtils.hasAccess(kind);
    }

    // Ends the request and reports whether the access is now held.
    public void finishRequest() {
        ResultCallback callback = (ResultCallback) this.resultCallback;
        if (callback != null) {
            callback.onResult(isGranted((Logger2) this.logger));
        }
    }
}
