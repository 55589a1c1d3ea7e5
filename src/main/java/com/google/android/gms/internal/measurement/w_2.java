package com.google.android.gms.internal.measurement;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.transfer4.ItemPosition;
import app.transfer4.SelectionState;

import java.util.ArrayList;

/**
 * A pair in two roles. For the photo grid, s is the RecyclerView and t its SelectionState, and b()
 * and c() give the item and header rows on screen. For a split buffer, s is the part before the
 * boundary and t the rest.
 */
public final class w_2 {
    public Object s;
    public Object t;
    // Whether the split part ended at a boundary.
    public boolean u;

    public w_2() {
    }

    public w_2(Object s, Object t, boolean u) {
        this.s = s;
        this.t = t;
        this.u = u;
    }

    // Item rows on screen.
    public ArrayList<ItemPosition> b() {
        return shownRows(false);
    }

    // Header rows on screen; their childIndex is -1.
    public ArrayList<ItemPosition> c() {
        return shownRows(true);
    }

    private ArrayList<ItemPosition> shownRows(boolean headers) {
        ArrayList<ItemPosition> rows = new ArrayList<>();
        RecyclerView list = (RecyclerView) this.s;
        SelectionState selection = (SelectionState) this.t;
        for (int i = 0; i < list.getChildCount(); i++) {
            View child = list.getChildAt(i);
            RecyclerView.ViewHolder holder = RecyclerView.I(child);
            if (holder == null) {
                continue;
            }
            ItemPosition position = selection.getPosition(holder.getPosition());
            if ((position.childIndex < 0) == headers) {
                rows.add(position);
            }
        }
        return rows;
    }
}
