// Stand-in for an AndroidX activity helper (named k_2 by the app) holding one pending runnable.
package androidx.activity;

public class k_2 {
    public Runnable t;
}
