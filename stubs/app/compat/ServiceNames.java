// Stand-in for AndroidX's table of system service names by class, for releases without
// Context.getSystemServiceName.
package app.compat;

import android.content.Context;
import android.view.inputmethod.InputMethodManager;

import java.util.HashMap;

public final class ServiceNames {
    public static final HashMap<Class, String> BY_CLASS = new HashMap<>();

    static {
        BY_CLASS.put(InputMethodManager.class, Context.INPUT_METHOD_SERVICE);
    }
}
