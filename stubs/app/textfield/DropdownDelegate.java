// Stand-in for Material's dropdown menu end icon delegate: the drop-down field and its arrow.
package app.textfield;

import android.widget.AutoCompleteTextView;
import android.widget.Checkable;

public final class DropdownDelegate {
    public AutoCompleteTextView autoCompleteView;
    // The arrow, checked while the popup is open.
    public Checkable endIcon;
    public boolean wasPopupShowing;

    public void setIconChecked(boolean checked) {
        if (this.endIcon != null) {
            this.endIcon.setChecked(checked);
        }
    }
}
