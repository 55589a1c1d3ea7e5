// Stand-in for AndroidX BundleCompat's typed parcelable getter.
package bundles;

import android.os.Bundle;

public final class BundleCompatApi33 {
    public static Object getParcelable(Bundle bundle, String key, Class cls) {
        return bundle.getParcelable(key, cls);
    }
}
