package app.ui.controls;

import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import app.platform.AppHelpers;

import com.jallatro.filetransferapp.R;

/**
 * The button row and the two text lines of a processing or transfer dialog, found in its root view.
 */
public final class DialogControls {
    public final ViewGroup root;
    public final Button primaryButton;
    public final Button secondaryButton;
    public final TextView messageView;
    public final TextView subtitleView;

    public DialogControls(ViewGroup root) {
        this.root = root;
        this.primaryButton = (Button) root.findViewById(R.id.dialog_primary_button);
        this.secondaryButton = (Button) root.findViewById(R.id.dialog_secondary_button);
        this.messageView = (TextView) root.findViewById(R.id.dialog_message);
        this.subtitleView = (TextView) root.findViewById(R.id.dialog_subtitle);
    }

    // Buttons are shown and usable only while the operation lets the user act.
    public final void setButtonsEnabled(boolean enabled) {
        int visibility = enabled ? View.VISIBLE : View.GONE;
        this.primaryButton.setEnabled(enabled);
        this.secondaryButton.setEnabled(enabled);
        this.primaryButton.setVisibility(visibility);
        this.secondaryButton.setVisibility(visibility);
    }

    public final void setEnabled(boolean enabled) {
        setButtonsEnabled(enabled);
    }

    public final void setActive(boolean active) {
        setButtonsEnabled(active);
    }

    public final void setVisible(boolean visible) {
        setButtonsEnabled(visible);
    }

    // Button text grows with the screen: base+2 sp, base+4 sp on large screens.
    public final void applyButtonLayout() {
        float size = AppHelpers.getBaseTextSize() + (AppHelpers.shouldDismissPlaceholder() ? 4 : 2);
        int padding = AppHelpers.dpToPx(AppHelpers.shouldDismissPlaceholder() ? 15.0f : 10.0f);
        this.primaryButton.setTextSize(TypedValue.COMPLEX_UNIT_SP, size);
        this.secondaryButton.setTextSize(TypedValue.COMPLEX_UNIT_SP, size);
        this.primaryButton.setPadding(padding, padding, padding, padding);
        this.secondaryButton.setPadding(padding, padding, padding, padding);
    }

    public final void applySize() {
        applyButtonLayout();
    }
}
