// Stand-in for AndroidX's SDK extension version check (of the R extension).
package compat;

import android.os.Build;

public final class SdkExtensions {
    public static int getExtensionVersion() {
        if (Build.VERSION.SDK_INT < 30) {
            return 0;
        }
        return android.os.ext.SdkExtensions.getExtensionVersion(Build.VERSION_CODES.R);
    }
}
