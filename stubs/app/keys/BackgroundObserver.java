// Stand-in for Play services' listener of the app moving between background and foreground.
package app.keys;

public interface BackgroundObserver {
    void onBackgroundStateChanged(boolean background);
}
