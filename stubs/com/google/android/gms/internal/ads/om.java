// Stand-in for the ad SDK's bundled media player: a subtitle cue builder. The app's own players
// don't use it; it holds only the members the code names.
package com.google.android.gms.internal.ads;

public class om {
    public CharSequence a;
    public float e;
    public int f;
    public int g;
    public float h;
    public int j;
    public float k;
    public float l;
    public int n;

    // The cue built so far
    public Bm a() {
        return new Bm(a, null, null, null, e, f, g, h, Integer.MIN_VALUE, j, k, l, -3.4028235E38F, n, 0.0F);
    }
}
