// Stand-in for Material's BottomSheetBehavior: keeps a sheet at the bottom of its CoordinatorLayout,
// expanded, collapsed to its peek height or hidden below the edge. Only the members the app calls,
// under the (renamed) names it calls them by.
package com.google.android.material.bottomsheet;

import android.view.View;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import java.lang.ref.WeakReference;

public class BottomSheetBehavior extends y.a_2 {
    // states: 3 expanded, 4 collapsed, 5 hidden
    int state = 4;
    int peekHeight;
    int parentHeight;
    WeakReference<View> sheet;

    /** Bottom gesture inset, added to the peek height. */
    public int m;
    /** Whether the sheet takes the bottom, left and right system bar insets as padding. */
    public boolean o;
    public boolean p;
    public boolean q;
    /** Whether the sheet takes the left, right and top system bar insets as margins. */
    public boolean s;
    public boolean t;
    public boolean u;
    /** Bottom and top system bar insets. */
    public int v;
    public int w;

    @Override
    public boolean g(CoordinatorLayout parent, View child, int layoutDirection) {
        sheet = new WeakReference<>(child);
        parent.q(child, layoutDirection);
        parentHeight = parent.getHeight();
        if (peekHeight == 0) {
            peekHeight = child.getHeight() / 2;
        }
        E(child, state, false);
        return true;
    }

    /** Moves the sheet to where the state puts it and keeps that state. */
    public void E(View child, int state, boolean releasing) {
        this.state = state;
        int top;
        if (state == 3) {
            top = Math.max(w, parentHeight - child.getHeight());
        } else if (state == 5) {
            top = parentHeight;
        } else {
            top = parentHeight - Math.min(child.getHeight(), peekHeight + m);
        }
        child.offsetTopAndBottom(top - child.getTop());
    }

    /** Places a collapsed sheet again after the insets changed its peek height. */
    public void I() {
        View child = sheet == null ? null : sheet.get();
        if (child != null && state == 4) {
            E(child, 4, false);
        }
    }
}
