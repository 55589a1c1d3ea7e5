// Stand-in for AndroidX's back-press dispatcher (named C_2 by the app), which an activity's
// lifecycle observer is tied to.
package androidx.activity;

public class C_2 {
}
