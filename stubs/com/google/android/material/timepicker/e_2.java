// Stand-in for a Material time picker view (named e_2 by the app) that refreshes its display.
package com.google.android.material.timepicker;

import android.view.View;

public class e_2 {
    public View view;

    public void l() {
        if (this.view != null) {
            this.view.invalidate();
        }
    }
}
