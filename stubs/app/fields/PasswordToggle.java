// Stand-in for Material's password-toggle end icon: the masked input and its eye icon.
package app.fields;

import android.text.method.PasswordTransformationMethod;
import android.widget.Checkable;
import android.widget.EditText;

public class PasswordToggle {
    public EditText inputView;
    // The eye icon, checked while the password is shown in plain form.
    public Checkable endIcon;

    public void refreshEndIcon() {
        if (this.endIcon == null || this.inputView == null) {
            return;
        }
        this.endIcon.setChecked(!(this.inputView.getTransformationMethod() instanceof PasswordTransformationMethod));
    }
}
