// Stand-in for AndroidX ViewCompat's unhandled-key pre-dispatch. No view registers unhandled-key
// listeners, so no key is ever captured here.
package app.view;

import android.view.KeyEvent;
import android.view.View;

public final class ViewHelpers {
    public static boolean dispatchUnhandledKeyEventPre(View root, KeyEvent event) {
        return false;
    }
}
