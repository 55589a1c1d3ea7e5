// Stand-in for the in-app review prompt. There is no review service, so no prompt is shown.
package rating;

import android.app.Activity;

public final class ReviewPrompt {
    public static void show(Activity activity) {
    }
}
