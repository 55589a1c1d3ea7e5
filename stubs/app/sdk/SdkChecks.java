// Stand-in for the Play services platform-version helper.
package app.sdk;

import android.os.Build;

public final class SdkChecks {
    public static boolean isAtLeastO() {
        return Build.VERSION.SDK_INT >= 26;
    }
}
