// Stand-in for RecyclerView's view bounds check flags: which relations between a child's edges
// and the parent's edges are accepted.
package com.google.android.gms.internal.ads;

public final class h2_2 {
    // Accepted relations, 4 bits per edge pair: 1 greater, 2 equal, 4 less. Bits 0-3 compare
    // child start with parent start, 4-7 child start with parent end, 8-11 child end with parent
    // start, 12-15 child end with parent end.
    public int a;
    // Parent start and end.
    public int b;
    public int c;
    // Child start and end.
    public int d;
    public int e;

    // True when every edge pair that has accepted relations is in one of them.
    public boolean a() {
        int[][] pairs = {{this.d, this.b}, {this.d, this.c}, {this.e, this.b}, {this.e, this.c}};
        for (int i = 0; i < 4; i++) {
            int accepted = (this.a >> (i * 4)) & 7;
            if (accepted == 0) {
                continue;
            }
            int x = pairs[i][0];
            int y = pairs[i][1];
            int relation = x > y ? 1 : x == y ? 2 : 4;
            if ((accepted & relation) == 0) {
                return false;
            }
        }
        return true;
    }
}
