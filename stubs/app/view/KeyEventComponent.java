// Stand-in for AndroidX's key-event dispatch component (an Activity or Dialog owner).
package app.view;

import android.view.KeyEvent;

public interface KeyEventComponent {
    boolean superDispatchKeyEvent(KeyEvent event);
}
