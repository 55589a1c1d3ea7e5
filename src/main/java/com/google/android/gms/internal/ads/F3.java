package com.google.android.gms.internal.ads;

import android.os.Build;
import android.view.View;
import android.widget.TextView;

import toolbar.ToolbarHelper;
import app.ui2.VisibilityTarget;
import panels.DialogContentHolder;

/**
 * One class in three roles, each using the fields its own way.
 * <ul>
 * <li>MediaStore columns, from a(): a _id, b display name, c date modified, d album, e album
 * id, f artist, g_2 size, h duration, i title, j relative path, k data path.</li>
 * <li>A header bar: a and b the select-all and second button, d and e the end buttons, f the title
 * holder and c the bar's root view.</li>
 * <li>A listener registry: i, g_2, h and j lists of callbacks, k tagged menu entries and e the
 * handler argument of the file browser menu.</li>
 * </ul>
 */
public final class F3 {
    public Object a;
    public Object b;
    public Object c;
    public Object d;
    public Object e;
    public Object f;
    public Object g_2;
    public Object h;
    public Object i;
    public Object j;
    public Object k;

    // The MediaStore column names.
    public static F3 a() {
        F3 columns = new F3();
        columns.a = "_id";
        columns.b = "_display_name";
        columns.c = "date_modified";
        columns.d = "album";
        columns.e = "album_id";
        columns.f = "artist";
        columns.g_2 = "_size";
        columns.h = "duration";
        columns.i = "title";
        columns.j = "relative_path";
        columns.k = "_data";
        return columns;
    }

    // Projection of a files query: id, name, size, date and the path column of this release.
    public String[] b() {
        String path = (String) (Build.VERSION.SDK_INT >= 29 ? this.j : this.k);
        return new String[]{(String) this.a, (String) this.b, (String) this.g_2, (String) this.c, path};
    }

    // Projection of an audio query, with the path column of this release.
    public String[] c() {
        String path = (String) (Build.VERSION.SDK_INT >= 29 ? this.j : this.k);
        return new String[]{(String) this.a, (String) this.b, (String) this.i, (String) this.d, (String) this.e,
                (String) this.g_2, (String) this.f, (String) this.c, (String) this.h, path};
    }

    // Lays the header bar out again after its parts changed.
    public void e() {
        if (this.c instanceof View) {
            ((View) this.c).requestLayout();
        }
    }

    // Sets the bar's title.
    public void f(String title) {
        Object holder = this.f;
        TextView titleView = null;
        if (holder instanceof ToolbarHelper) {
            titleView = (TextView) ((ToolbarHelper) holder).title;
        } else if (holder instanceof DialogContentHolder) {
            titleView = (TextView) ((DialogContentHolder) holder).textView;
        }
        if (titleView != null) {
            titleView.setText(title);
        }
    }

    // Shows the given bar buttons and hides the other ones.
    public void g(VisibilityTarget[] shown) {
        Object[] parts = {this.a, this.b, this.d, this.e};
        for (Object part : parts) {
            if (!(part instanceof VisibilityTarget)) {
                continue;
            }
            boolean visible = false;
            for (VisibilityTarget target : shown) {
                if (target == part) {
                    visible = true;
                    break;
                }
            }
            ((VisibilityTarget) part).setVisible(visible);
        }
    }
}
