// Stand-in for an AndroidX Lifecycle class (named i_2 by the app) that is created again, through
// its no-argument constructor, when its owner is recreated. The app only names the class.
package androidx.lifecycle;

public final class i_2 {
    public i_2() {
    }
}
