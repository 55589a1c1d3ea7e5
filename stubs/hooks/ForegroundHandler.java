// Stand-in for Firebase's handler told when the app comes to the foreground.
package hooks;

public interface ForegroundHandler {
    void onForeground();
}
