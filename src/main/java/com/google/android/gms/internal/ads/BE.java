package com.google.android.gms.internal.ads;

/**
 * Views of the processing dialog that DialogPresenter builds: a is true while the dialog is shown,
 * b the title, c the counter group, d the buttons, e the data progress panel, f the content row,
 * g the Dialog, h the root view, i the subtitle, j the hourglass, k the ad progress bar and l the
 * progress callback told when the user cancels.
 */
public final class BE {
    // The layout variant the dialog was built from.
    public final int kind;
    public boolean a;
    public Object b;
    public Object c;
    public Object d;
    public Object e;
    public Object f;
    public Object g;
    public Object h;
    public Object i;
    public Object j;
    public Object k;
    public Object l;

    public BE(int kind) {
        this.kind = kind;
    }
}
