// Stand-in for AndroidX's activity-result launcher: starts the activity its contract describes.
package launcher;

public abstract class ActivityLauncher {
    public abstract void launch(Object input);
}
