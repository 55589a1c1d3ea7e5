// Stand-in for AndroidX ActivityResult: the result code and data an activity answered with; value
// is what the registered callback receives.
package app.result;

import android.content.Intent;

public final class DialogHost {
    public final Object value;
    public final int resultCode;
    public final Intent data;

    public DialogHost(int resultCode, Intent data) {
        this.resultCode = resultCode;
        this.data = data;
        this.value = this;
    }
}
