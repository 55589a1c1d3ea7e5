package com.google.android.gms.internal.ads;

import android.view.ViewGroup;
import android.widget.ImageView;

import app.callback.Callback;
import app.platform.AppHelpers;
import app.ui2.VisibilityTarget;

/**
 * Holds two objects, s and t. As a header button, s is the tappable ViewGroup and t its ImageView
 * icon; as a plain pair (selected and remaining files, listener and nav bar, scan results) the
 * callers read s and t themselves.
 */
public class uF implements VisibilityTarget {
    public Object s;
    public Object t;

    public uF() {
    }

    public uF(Object s, Object t) {
        this.s = s;
        this.t = t;
    }

    // Side of a square header icon in pixels: 26 dp, or 34 dp on large screens.
    public static int f() {
        return AppHelpers.dpToPx(AppHelpers.shouldDismissPlaceholder() ? 34.0f : 26.0f);
    }

    // A tap on the button runs the callback.
    public final void g(Callback callback) {
        ((ViewGroup) this.s).setOnClickListener(view -> callback.invoke());
    }

    // Sizes the icon square and pads the button around it.
    public final void d() {
        ImageView icon = (ImageView) this.t;
        int size = f();
        icon.getLayoutParams().width = size;
        icon.getLayoutParams().height = size;
        icon.requestLayout();
        int pad = AppHelpers.dpToPx(AppHelpers.shouldDismissPlaceholder() ? 12.0f : 8.0f);
        ((ViewGroup) this.s).setPadding(pad, pad, pad, pad);
    }

    // Tints the icon.
    public final void l(int color) {
        ((ImageView) this.t).setColorFilter(color);
    }

    @Override
    public int getWidth() {
        return ((ViewGroup) this.s).getWidth();
    }

    @Override
    public void setVisible(boolean visible) {
        // 0 is View.VISIBLE and 8 is View.GONE.
        ((ViewGroup) this.s).setVisibility(visible ? 0 : 8);
    }
}
