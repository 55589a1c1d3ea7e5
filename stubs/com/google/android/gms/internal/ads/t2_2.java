// Stand-in for the ad SDK's bundled media player: a TTML region. The app's own players
// don't use it; it holds only the members the code names.
package com.google.android.gms.internal.ads;

public class t2_2 {
    public float b;
    public float c;
    public int d;
    public int e;
    public float f;
    public float g;
    public int h;
    public float i;
    public int j;
}
