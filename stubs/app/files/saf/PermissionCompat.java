// Stand-in for AndroidX AppOpsManagerCompat's API 23 helpers.
package app.files.saf;

import android.app.AppOpsManager;
import android.content.Context;

public final class PermissionCompat {
    public static String toAppOpString(String permission) {
        return AppOpsManager.permissionToOp(permission);
    }

    public static Object getAppOpsService(Context context, Class serviceClass) {
        return context.getSystemService(serviceClass);
    }

    public static int checkOpNoThrow(Object appOpsManager, String op, String packageName) {
        return ((AppOpsManager) appOpsManager).noteProxyOpNoThrow(op, packageName);
    }
}
