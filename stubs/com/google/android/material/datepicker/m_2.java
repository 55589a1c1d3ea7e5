// Stand-in for a Material date picker control whose click handler never returns normally.
package com.google.android.material.datepicker;

public class m_2 {
    // Callers throw right after this call, so it never returns.
    public void G() {
        throw new IllegalStateException();
    }
}
