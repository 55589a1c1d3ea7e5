/*
 * Receives the results of permission requests and of a permission screen for a PermissionHelper,
 * and reports yes or no to the helper's result callback. The mode decides what kind of result
 * arrives: a map of permission grants, a plain success that triggers a fresh check, or an activity
 * result that may lead to another permission request.
 */
package app.handlers;

import app.core.ResultCallback;

import app.permissions.PermissionHelper;

import app.tasks.ActivityResult;
import app.tasks.PermissionRequester;
import app.tasks.TaskSuccessListener;

import com.jallatro.filetransferapp.App;

import java.util.Map;

import android.content.Intent;

import app.platform.AppHelpers;
import app.util.AppUtils;

import app.log.Logger2;

public final class PermissionResultCallback implements TaskSuccessListener {
    public final PermissionHelper owner;
    public final int mode;

    public PermissionResultCallback(PermissionHelper permissionHelper, int i) {
        this.mode = i;
        this.owner=permissionHelper;
    }

    @Override
    public final void onSuccess(Object obj) {
        switch (this.mode) {
            case 0:
                PermissionHelper permissionHelper = this.owner;
                Map map = (Map) obj;
                String[] permissions = PermissionHelper.getPermissions((Logger2) permissionHelper.logger);
                // With no permission list the answer is true. Otherwise a null map gives false,
                // and each listed permission must map to Boolean true. For example, one permission
                // mapped to false, or missing from the map, makes the answer false.
                boolean granted = true;
                if (permissions != null) {
                    granted = map != null;
                    if (granted) {
                        for (String str : permissions) {
                            Boolean bool = (Boolean) map.get(str);
                            granted = granted && bool != null && bool.booleanValue();
                        }
                    }
                }
                ResultCallback resultCallback = (ResultCallback) permissionHelper.resultCallback;
                // The result callback may be unset, in which case the answer is dropped.
                if (resultCallback != null) {
                    resultCallback.onResult(granted);
                }

                return;

            case 1:
                PermissionHelper permissionHelper2 = this.owner;
                // Reports only a grant; when the check fails, no callback is made.
                if (PermissionHelper.isGranted((Logger2) permissionHelper2.logger)) {
                    ResultCallback resultCallback2 = (ResultCallback) permissionHelper2.resultCallback;
                    if (resultCallback2 != null) {
                        resultCallback2.onResult(true);
                    }
                }
                return;

            default:
                ActivityResult activityResult2 = (ActivityResult) obj;
                PermissionHelper permissionHelper3 = this.owner;
                permissionHelper3.getClass();
                Intent intent = activityResult2.data;
                // Missing result data counts as a refusal, as does data without a true ok extra.
                if (intent == null) {
                    ((ResultCallback) permissionHelper3.resultCallback).onResult(false);
                    return;
                } else if (intent.getBooleanExtra("ok", false)) {
                    ((Logger2) permissionHelper3.logger).getClass();
                    // Ends the request at once when the logger already reports the permission as
                    // granted.
                    if (((Logger2) permissionHelper3.logger).isAlreadyGranted()) {
                        permissionHelper3.finishRequest();
                        return;
                    }
                    String[] requested = PermissionHelper.getPermissions((Logger2) permissionHelper3.logger);
                    if (requested != null) {
                        for (String permission : requested) {
                            // -1 is the denied value from checkSelfPermission. Any denied
                            // permission ends the request here, except for type 4.
                            if (AppUtils.checkSelfPermission(App.instance.getApplicationContext(), permission) == -1) {
                                // Type 4 goes on to the storage check below
                                if (((Logger2) permissionHelper3.logger).type == 4) {
                                    break;
                                }
                                permissionHelper3.finishRequest();
                                return;
                            }
                        }
                    }

                    // Type 4 ends here on API 29 and above, or when read storage access is not
                    // granted (0 means granted). Otherwise, and for other types that passed the
                    // loop, the permissions are requested again.
                    if (((Logger2) permissionHelper3.logger).type == 4 && (AppHelpers.isAtLeastApi29() || AppUtils.checkSelfPermission(App.instance.getApplicationContext(), "android.permission.READ_EXTERNAL_STORAGE") != 0)) {
                        permissionHelper3.finishRequest();
                        return;
                    }
                    ((PermissionRequester) permissionHelper3.requester).launch(PermissionHelper.getPermissions((Logger2) permissionHelper3.logger));
                    return;
                } else {
                    ((ResultCallback) permissionHelper3.resultCallback).onResult(false);
                    return;
                }
        }
    }
}
