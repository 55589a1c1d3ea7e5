// Stand-in for Google Play services' dynamite module lookup. Play services are not on the device the
// app runs on here; it holds only the members the code names.
package H2;

import android.content.Context;

public class f_2 {
    // The version of a remote module; 0: not on this device
    public static int d(Context context, String moduleId, boolean prefersLocal) {
        return 0;
    }
}
