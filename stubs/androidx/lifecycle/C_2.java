// Stand-in for AndroidX's ProcessLifecycleOwner (named C_2 by the app): counts of started and
// resumed activities and whether pause and stop were sent.
package androidx.lifecycle;

public class C_2 {
    // Started activities.
    public int s;
    // Resumed activities.
    public int t;
    public boolean u;
    public boolean v;
    public final t_2 x = new t_2();
}
