// Stand-in for AndroidX NotificationCompat.DecoratedCustomViewStyle: marks a notification whose
// custom content view is shown inside the system decoration.
package compat;

public final class CustomViewStyle {
}
