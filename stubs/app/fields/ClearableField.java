// Stand-in for Material's clear-text end icon of a text field: the edited text and its clear icon.
package app.fields;

import android.view.View;
import android.widget.EditText;

public class ClearableField {
    public EditText editText;
    // The clear icon, shown only while there is text to clear.
    public View endIcon;

    public void refreshEndIcon() {
        if (this.endIcon == null || this.editText == null) {
            return;
        }
        boolean hasText = this.editText.getText() != null && this.editText.getText().length() > 0;
        this.endIcon.setVisibility(hasText ? View.VISIBLE : View.GONE);
    }
}
