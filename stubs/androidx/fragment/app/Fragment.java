// Stand-in for AndroidX Fragment: only named by the app's fragment exceptions, which print it.
package androidx.fragment.app;

public class Fragment {
    @Override
    public String toString() {
        return getClass().getSimpleName() + "{" + Integer.toHexString(System.identityHashCode(this)) + "}";
    }
}
