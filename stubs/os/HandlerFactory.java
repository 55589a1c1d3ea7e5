// Stand-in for AndroidX's HandlerCompat: an asynchronous handler on a looper.
package os;

import android.os.Handler;
import android.os.Looper;

public final class HandlerFactory {
    public static Handler createAsync(Looper looper) {
        return Handler.createAsync(looper);
    }
}
