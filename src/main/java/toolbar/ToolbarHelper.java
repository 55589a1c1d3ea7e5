package toolbar;

import android.app.Activity;
import android.util.TypedValue;
import android.view.ViewGroup;
import android.widget.TextView;

import com.jallatro.filetransferapp.R;

import java.io.File;

import app.platform.AppHelpers;
import app.ui2.VisibilityTarget;
import warning.WarningViews;

/**
 * The header bar of a screen: root is its layout (R.id.header_layout) and title its text
 * (R.id.header_title). Built from a kind instead, it only holds the views of the server screen's
 * warning notice (controls, primaryIcon, secondaryIcon), which the caller sets.
 */
public final class ToolbarHelper {
    public final int kind;
    public Object root;
    public Object title;
    public Object controls;
    public Object primaryIcon;
    public Object secondaryIcon;

    public ToolbarHelper(Activity activity) {
        this.kind = 0;
        this.root = activity.findViewById(R.id.header_layout);
        this.title = activity.findViewById(R.id.header_title);
    }

    public ToolbarHelper(int kind) {
        this.kind = kind;
    }

    public final void setTitle(String text) {
        ((TextView) this.title).setText(text);
    }

    public final void setTitle(int resId) {
        ((TextView) this.title).setText(resId);
    }

    // Shows text as the title together with the header buttons; a button not built yet is null.
    public final void setTitle(String text, VisibilityTarget first, VisibilityTarget second) {
        setTitle(text);
        if (first != null) {
            first.setVisible(true);
        }
        if (second != null) {
            second.setVisible(true);
        }
    }

    // Titles the header with the file name at the end of path.
    public final void showItem(String path, VisibilityTarget first, VisibilityTarget second) {
        setTitle(new File(path).getName(), first, second);
    }

    // Sizes the title (in sp, four above the base size) and pads the bar for the screen.
    public final void init() {
        ((TextView) this.title).setTextSize(TypedValue.COMPLEX_UNIT_SP, AppHelpers.getBaseTextSize() + 4);
        int pad = AppHelpers.dpToPx(AppHelpers.shouldDismissPlaceholder() ? 10.0f : 6.0f);
        ((ViewGroup) this.root).setPadding(pad, pad, pad, pad);
    }

    // Notice role: shows the address to open in a browser, http://ip:port.
    public final void showAddress(String ip, int port) {
        ((WarningViews) this.controls).firstLabel.setText("http://" + ip + ":" + port);
    }

    // Colors follow the isDarkMode preference each time, so a call after a change repaints.
    public final void applyTheme() {
        ((ViewGroup) this.root).setBackgroundColor(helpers.AppUtils.getSurfaceColor());
        ((TextView) this.title).setTextColor(helpers.AppUtils.getOnSurfaceColor());
    }
}
