// Stand-in for an AndroidX activity helper (named o_2 by the app) that runs its queued work once.
package androidx.activity;

public class o_2 {
    public Runnable pending;

    public static void a(o_2 target) {
        Runnable runnable = target.pending;
        if (runnable != null) {
            target.pending = null;
            runnable.run();
        }
    }
}
