// Stand-in for AndroidX's accessibility view command: an action run on a view.
package command;

import android.view.View;

public interface ViewCommand {
    boolean perform(View view);
}
