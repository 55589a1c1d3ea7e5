// Stand-in for the consent SDK's current consent state. No consent form is ever shown, so nothing
// is blocked by one.
package consent;

import android.app.Activity;

public final class ConsentState {
    public static final ConsentState current = new ConsentState();

    // The consent status; the stand-in never receives one.
    public Object value;

    // Whether a consent form for this status is in the way of other prompts on the activity.
    public static boolean isBlocked(Object status, Activity activity) {
        return false;
    }
}
