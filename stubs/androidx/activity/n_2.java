// Stand-in for AndroidX's ComponentActivity (named n_2 by the app): an activity with a lifecycle
// registry its observers are added to.
package androidx.activity;

import android.app.Activity;

import androidx.lifecycle.t_2;

public class n_2 extends Activity {
    // Version marker of the activity class.
    public static int K;

    public final t_2 s = new t_2();
}
