package warning;

import android.view.ViewGroup;
import android.widget.TextView;

/**
 * The notice box of the server screen: the address to open in a browser and a message below it.
 */
public final class WarningViews {
    public ViewGroup container;
    public TextView firstLabel;
    public TextView secondLabel;
}
