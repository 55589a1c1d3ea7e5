// Stand-in for Material's SideSheetBehavior: shows or hides a sheet at the side of its
// CoordinatorLayout by its state. Only the members the app calls, under the (renamed) names it
// calls them by.
package com.google.android.material.sidesheet;

import android.view.View;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import java.lang.ref.Reference;
import java.lang.ref.WeakReference;

import app.drag.DragHelper;

public class SideSheetBehavior extends y.a_2 {
    /** The drag helper settling the sheet, or null while nothing drags it. */
    public DragHelper i;
    /** State: 1 dragging, 2 settling, 3 expanded, 5 hidden. */
    public int h = 5;
    /** The sheet view, once it was laid out. */
    public Reference p;

    @Override
    public boolean g(CoordinatorLayout parent, View child, int layoutDirection) {
        p = new WeakReference<>(child);
        parent.q(child, layoutDirection);
        child.setVisibility(h == 5 ? View.INVISIBLE : View.VISIBLE);
        return true;
    }

    /** Takes the state and shows the sheet, or hides it for state 5. */
    public void r(int state) {
        if (h == state) {
            return;
        }
        h = state;
        View sheet = p == null ? null : (View) p.get();
        if (sheet != null) {
            sheet.setVisibility(state == 5 ? View.INVISIBLE : View.VISIBLE);
        }
    }
}
